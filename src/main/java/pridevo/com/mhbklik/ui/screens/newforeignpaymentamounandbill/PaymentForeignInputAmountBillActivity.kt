/*
 * Collects the amount, source account and, for some user types, the currency of a foreign payment
 * passed in through the intent, then validates it through the presenter and opens the next screen.
 * onCreate reads the user type and the intent extras, asks the presenter for accounts and calls
 * bindViews; the presenter later calls showAccounts, showError or showValidationResponse.
 * accountItems is shared with the pager adapter, and foreignPayment is changed in place before
 * validation. The Next button is enabled only when an account is selected, the amount text is not
 * 0.00 and, for PROS, PRO2 or PRO3 users, a currency has been chosen; this rule is rechecked after
 * every change.
 */
package pridevo.com.mhbklik.ui.screens.newforeignpaymentamounandbill

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.aa_dt.AccountListDT
import pridevo.com.mhbklik.data.models.aa_dt.BankContent
import pridevo.com.mhbklik.data.models.aa_dt.InternationalPaymentDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.aa_dt.response.PaymentValidationResponseDT
import pridevo.com.mhbklik.data.models.currencyui.CurrencyUIModel
import pridevo.com.mhbklik.data.models.main.accounts.LMBAccountItem
import pridevo.com.mhbklik.ui.adapters.paymentinternal.PaymentInternalAccountPagerAdapter
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.EditTextManageCursor
import pridevo.com.mhbklik.ui.custom.LMBstandardEditTextWithLabelDT
import pridevo.com.mhbklik.ui.custom.PaymentForeignExchangePickCurrencyBottomSheet
import pridevo.com.mhbklik.ui.custom.adapter.ChooseCurrencyAdapter
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.foreignpaymentoverview.ForeignPaymentOverviewActivity
import pridevo.com.mhbklik.ui.screens.newforeignpaymentdocument.NewForeignPaymentDocumentActivity
import pridevo.com.mhbklik.util.Utils
import pridevo.com.mhbklik.util.managers.AccountsManager

/**
 * Screen that is the presenter's view and also takes callbacks from the currency picker
 * (onCurrencyChosen) and the account pager (onAccountSelected, onForeignAccountClicked).
 */
class PaymentForeignInputAmountBillActivity :
  BaseActivity(),
  ChooseCurrencyAdapter.ChosenPaymentPurpose,
  PaymentInternalAccountPagerAdapter.PaymentInternalAccountPagerInterface,
  PaymentForeignInputAmountContract.View {

  /**
   * The currency field is visible only for PROS, PRO2 and PRO3 users; for everyone else it is
   * INVISIBLE, so it still takes up layout space.
   */
  private var currencyInputLayout: TextInputLayout? = null
  private var currencyEditText: TextInputEditText? = null
  /**
   * Set only when the currency field is clicked; onCurrencyChosen dismisses it, so that callback
   * relies on the picker having been opened first.
   */
  private lateinit var chooseCurrencyOneBottomSheet: PaymentForeignExchangePickCurrencyBottomSheet

  private var shouldMakePayment = false
  private var countryName: String? = null
  private var bankContent : BankContent? = null
  private var updatePaymentId = ""
  /**
   * Keeps the full payment basis from the intent; the Next click cuts foreignPayment's copy to 3
   * characters for validation, and showValidationResponse puts this full value back.
   */
  private var paymentBasis = ""
  private var foreignPayment: InternationalPaymentDT? = null
  private var toolbar: Toolbar? = null
  private var toolbarTitle: TextView? = null
  private var amountInput: LMBstandardEditTextWithLabelDT? = null
  private var amountEditText: EditTextManageCursor? = null
  private var currencyLabel: TextView? = null
  private var selectedAccount: LMBAccountItem? = null
  /**
   * Copies the isSelected flag of the last item passed to onAccountSelected.
   */
  private var accountSelected: Boolean = false
  private var nextButton: AppCompatButton? = null
  /**
   * Starts as true and is then replaced by the intent extra of the same name, which is passed on
   * unchanged to the next screen.
   */
  private var saveByTemplateBtnVisibility = true

  private var amountViewPager: ViewPager2? = null
  private var tabLayout: TabLayout? = null
  /**
   * This list is handed to the adapter when the adapter is built, and the code only ever changes
   * it in place (clear, add, addAll, isSelected) before notifying the adapter.
   */
  private var accountItems: MutableList<LMBAccountItem> = ArrayList()
  private val accountPagerAdapter: PaymentInternalAccountPagerAdapter =
        PaymentInternalAccountPagerAdapter(this, accountItems, this)

  /**
   * Nullable, and every call uses ?., so if it is never assigned, no accounts load and no
   * validation runs.
   */
  @JvmField
  var presenter: PaymentForeignInputAmountPresenterImpl? = null
  /**
   * The values PROS, PRO2 and PRO3 choose the branch where the currency is picked on its own; any
   * other value takes the currency from the selected account.
   */
  private var userType = ""
  private val currencyList = ArrayList<CurrencyUIModel>()
  /**
   * Re-enables Next, which the click handler disabled. Code 401 clears the task and opens
   * WelcomeActivity. Any other code, including a null error, shows a dialog with
   * Utils.getErrorMessage for the code and the first sub-error message.
   */
  override fun showError(errorGeneralDT: ErrorGeneralDT?) {
    nextButton?.isEnabled = true
    nextButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
    if (errorGeneralDT?.code.equals("401")) {
      val loginActivity = Intent(this, WelcomeActivity::class.java)
      loginActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
      startActivity(loginActivity)
      finish()
    } else {
      standardDialog.setTitleAndMessage(Utils.getErrorMessage(this, errorGeneralDT?.code), errorGeneralDT?.subErrors?.firstOrNull()?.message)
      standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
      standardDialog.show()
    }
  }
  /**
   * Must run after userType and foreignPayment are set, because the prefilled amount, the label
   * and the currency-field branch all read them.
   */
  private fun bindViews() {

    setupToolbar()

    // The picker offers the currencies stored in AccountsManager.
    currencyList.clear()
    for (i in AccountsManager.getInstance().currencies) {
        currencyList.add(
                CurrencyUIModel(
                        i.currencyCode, i.currencyNumber,
                        false
                )
        )
    }

    currencyInputLayout = findViewById(R.id.foreign_payment_codebook_currency)
    currencyEditText = currencyInputLayout?.findViewById(R.id.NameInputPlaceholderHintTitleText)

    amountInput = findViewById(R.id.new_foreign_payment_account_and_bill_amount)
    amountInput?.requestFocus()
    amountInput?.enableAmountMode()

    amountViewPager = findViewById(R.id.new_foreign_payment_amount_and_bill_viewpager)
    tabLayout = findViewById(R.id.new_foreign_payment_amount_and_bill_tab_layout)

    // Uses !!, so the layout must contain the amount view with these inner ids.
    currencyLabel = amountInput!!.findViewById(R.id.lmb_standard_textview_currency)
    amountEditText = amountInput!!.findViewById(R.id.lmb_standard_edittext_dt)
        amountEditText!!.setTextColor(
            resources.getColor(
                R.color.newPaymentGradientStart
            )
        )
        // Prefills the amount from foreignPayment. The text watcher is added afterwards, so this
        // first setText does not run the enable check.
        amountEditText!!.setText(
            Editable.Factory.getInstance().
                newEditable(Utils.formatAmountFrench(foreignPayment?.paymentAmount.toString()))
        )

        // For PROS-type users the label stays blank until a currency is picked; otherwise it shows
        // the code converted from the payment's currency.
        if (userType == "PROS" || userType == "PRO2" || userType == "PRO3") {
            currencyLabel?.text = ""
        } else {
            currencyLabel?.text = Utils.toCurrencyCode(foreignPayment?.currency)
        }

        amountEditText!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {

            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Runs the Next-button rule again on every edit. The amount counts as unset only when
            // its text is exactly 0.00.
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
              if (userType == "PROS" || userType == "PRO2" || userType == "PRO3") {
                if (accountItems.any { it.isSelected } && amountEditText?.text.toString() != "0.00" && currencyEditText
                        ?.text.toString() != ""
                ) {
                  nextButton?.isEnabled = true
                  nextButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
                } else {
                  nextButton?.isEnabled = false
                  nextButton?.setBackgroundResource(R.drawable.inactive_btn_background)
                }
              } else {
                if (accountItems.any { it.isSelected  } && amountEditText?.text.toString() != "0.00") {
                  nextButton?.isEnabled = true
                  nextButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
                } else {
                  nextButton?.isEnabled = false
                  nextButton?.setBackgroundResource(R.drawable.inactive_btn_background)
                }
              }
            }
        })

    nextButton = findViewById(R.id.new_foreign_payment_amount_and_bill_next_btn)
    nextButton?.setOnClickListener {
        if (userType != "PROS" && userType != "PRO2" && userType != "PRO3") {
            foreignPayment?.currency = selectedAccount?.accountCurrency

            }

        foreignPayment?.sourceAccountNumber = selectedAccount?.accountNumber
        foreignPayment?.paymentAmount = amountInput?.editTextValue.toString().toDouble()
        foreignPayment?.paymentBasis = foreignPayment?.paymentBasis?.take(3)
        presenter?.validatePayment(foreignPayment)
        nextButton?.isEnabled = false
        nextButton?.setBackgroundResource(R.drawable.inactive_btn_background)
    }

    // The button starts disabled because no account is selected before showAccounts runs.
    nextButton?.isEnabled = false
    nextButton?.setBackgroundResource(R.drawable.inactive_btn_background)

    // Runs before accounts arrive, so the pager shows a single placeholder page.
    setupAccountPager()

    // PROS-type users get a currency field that cannot be focused, so each click opens a new
    // picker bottom sheet instead of a keyboard.
    if (userType == "PROS" || userType == "PRO2" || userType == "PRO3") {
      currencyInputLayout?.visibility = View.VISIBLE
    currencyInputLayout?.hint = getString(R.string.currency)
    currencyInputLayout?.setEndIconDrawable(R.drawable.dropdown_24px)

    currencyEditText?.setText(Editable.Factory.getInstance().newEditable(""))

    currencyInputLayout?.editText?.isFocusable = false
    currencyInputLayout?.editText?.isFocusableInTouchMode = false

    currencyInputLayout?.editText?.setOnClickListener {
    chooseCurrencyOneBottomSheet = PaymentForeignExchangePickCurrencyBottomSheet.newInstance(this, currencyList)!!
          chooseCurrencyOneBottomSheet.show(getSupportFragmentManager(), "currencies1")
      }
        // On the SEPA channel the field is locked to EUR: it is disabled, its touches are
        // consumed, and the payment currency is stored as 978 while the field and the label show
        // EUR.
        if (foreignPayment?.paymentChannel == "SEPA") {
            currencyEditText?.setBackgroundResource(R.drawable.dt_shape_text_inpu_end_icon_disabled_light_gray)
    currencyEditText?.setText(Editable.Factory.getInstance().newEditable("EUR"))
    currencyInputLayout?.isClickable = false
    currencyInputLayout?.isEnabled = false
    currencyInputLayout?.setOnTouchListener { _, _ ->
      true // disable touch by consuming event
        }
          foreignPayment?.currency = "978"
    currencyLabel?.text = "EUR"
      }
      } else {
          currencyInputLayout?.visibility = View.INVISIBLE
      }
  }

  /**
   * Hides the default action bar title and shows an up arrow, then passes the colors, the title
   * and the back icon to the base class's setupToolbar overload.
   */
  private fun setupToolbar() {
    toolbar = findViewById(R.id.new_foreign_payment_account_and_bill_toolbar)
    toolbarTitle =
      toolbar?.findViewById(R.id.new_foreign_payment_account_and_bill_toolbar_title)
    setSupportActionBar(toolbar)
    getSupportActionBar()?.setDisplayShowTitleEnabled(false)
    getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
    setupToolbar(
      toolbar,
      R.color.colorBackgroundPrimary,
      toolbarTitle,
      R.string.input_amount_and_pick_account,
      R.color.colorHeaderPrimary,
      R.drawable.icn_back,
      false
    )
  }

  /**
   * Up navigation does the same as the back button.
   */
  override fun onSupportNavigateUp(): Boolean {
    onBackPressed()
    return true
  }

  /**
   * Puts back the full payment basis and stores the recipient name returned by validation. An
   * amount strictly above 12500.0 goes to the document screen, so 12500.0 goes to the overview and
   * 12500.01 to documents. Both screens get the same extras plus the commission, under request
   * code 8. The !! means foreignPayment must not be null here.
   */
  override fun showValidationResponse(validationResponse: PaymentValidationResponseDT?) {
      foreignPayment?.paymentBasis = paymentBasis
      foreignPayment?.recipientName = validationResponse?.validatedRecipientName

      if (foreignPayment?.paymentAmount!! > 12500.0) {
          startActivityForResult(
                  Intent(this, NewForeignPaymentDocumentActivity::class.java).apply {
                      putExtra("updatePaymentId", updatePaymentId)
                      putExtra("shouldMakePayment", shouldMakePayment)
                      putExtra("countryName", countryName)
                      putExtra("bankContent", bankContent)
                      putExtra("saveByTemplateBtnVisibility", saveByTemplateBtnVisibility)
                      putExtra("commissionAmount", validationResponse?.commissionAmount)
                      putExtra("foreignPayment", foreignPayment)
                  },
                  8
          )
        }
        else{
          startActivityForResult(
            Intent(this, ForeignPaymentOverviewActivity::class.java).apply {
              putExtra("updatePaymentId", updatePaymentId)
                putExtra("shouldMakePayment", shouldMakePayment)
                putExtra("countryName", countryName)
                putExtra("bankContent", bankContent)
                putExtra("saveByTemplateBtnVisibility", saveByTemplateBtnVisibility)
                putExtra("commissionAmount", validationResponse?.commissionAmount)
                putExtra("foreignPayment", foreignPayment)
              },
            8
          )
        }
  }

  /**
   * item.isSelected already holds the new state, so a tap can also deselect. For non-PROS users
   * the label follows the account's currency.
   */
  override fun onAccountSelected(item: LMBAccountItem, index: Int, old: Int) {
        selectedAccount = item
        if (userType != "PROS" && userType != "PRO2" && userType != "PRO3") {
            if (item.isSelected) {
                currencyLabel?.text = Utils.toCurrencyCode(item.accountCurrency)
            } else {
                currencyLabel?.text = ""
            }
    }
    accountSelected = item.isSelected
    if (userType == "PROS" || userType == "PRO2" || userType == "PRO3") {
      if (accountSelected && amountEditText?.text.toString() != "0.00" && currencyEditText?.text.toString() != "") {
        nextButton?.isEnabled = true
        nextButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
      } else {
        nextButton?.isEnabled = false
        nextButton?.setBackgroundResource(R.drawable.inactive_btn_background)
      }
    } else {
      if (accountSelected && amountEditText?.text.toString() != "0.00") {
        nextButton?.isEnabled = true
        nextButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
      } else {
        nextButton?.isEnabled = false
        nextButton?.setBackgroundResource(R.drawable.inactive_btn_background)
      }
    }
    // Clears the previous item only when old is a valid index, so old = -1 is skipped. For
    // example, old 2 and index 0 clear item 2, set item 0 and redraw both. If index equals old,
    // the item ends with item.isSelected.
    if (old in 0..(accountItems.size - 1)) {
      accountItems[old].isSelected = false
      accountPagerAdapter.notifyItemChanged(old)
    }
    accountItems[index].isSelected = item.isSelected
    accountPagerAdapter.notifyItemChanged(index)
  }

  /**
   * Shows the converted code in the field and the label, but stores the picker's raw currencyCode
   * on the payment. The enable check always includes the currency condition, because the picker is
   * reachable only in the PROS-type branch.
   */
  override fun onCurrencyChosen(currencySelected: CurrencyUIModel) {
      chooseCurrencyOneBottomSheet.dismiss()
      var currency = Utils.toCurrencyCode(currencySelected.currencyCode)
      currencyEditText?.setText(Editable.Factory.getInstance().newEditable(currency))
      currencyLabel?.text = currency
      if (accountItems.any { it.isSelected } && amountEditText?.text.toString() != "0.00" && currencyEditText?.text.toString() != "") {
          nextButton?.isEnabled = true
          nextButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
      } else {
          nextButton?.isEnabled = false
          nextButton?.setBackgroundResource(R.drawable.inactive_btn_background)
      }

        currency = currencySelected.currencyCode

      foreignPayment?.currency = currency
  }

  /**
   * Passes every touch to the base class's trackTouch before normal dispatch.
   */
  override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
    trackTouch(ev)
    return super.dispatchTouchEvent(ev)
  }

  /**
   * Replaces the list with the new accounts. Non-PROS users on a non-SEPA channel see every
   * account; everyone else sees only accounts whose currency is 978. When items is null, the list
   * is just cleared and the pager is not reset.
   */
  override fun showAccounts(items: List<AccountListDT>?) {

    accountItems.clear()
      if (items != null) {
        if (userType != "PROS" && userType != "PRO2" && userType != "PRO3"
      && foreignPayment?.paymentChannel != "SEPA"){
        accountItems.addAll(buildAccountItems(items))
      } else {
        val itemsToAdd = items.filter { it.currency == "978" }
        accountItems.addAll(buildAccountItems(itemsToAdd))
      }


        // Sets the adapter again and attaches a mediator whose tab setup does nothing; any
        // exception from attaching is only printed.
        amountViewPager!!.adapter = accountPagerAdapter
        accountPagerAdapter.notifyDataSetChanged()
        try {
            TabLayoutMediator(tabLayout!!, amountViewPager!!, { _, _ -> }).attach()
        } catch (e: Exception) {
            e.printStackTrace()
        }
      }
      val selectedIndex = accountItems.indexOfFirst { it.isSelected }
      if (selectedIndex != -1) {
          // Posted so the scroll to the first selected account runs after the pager has laid out
          // the new data.
          amountViewPager?.post {
              amountViewPager?.setCurrentItem(selectedIndex, true)
          }
      }
      // Runs the Next-button rule again for the new list, since the preselected account may
      // already satisfy it.
      if (userType == "PROS" || userType == "PRO2" || userType == "PRO3") {
          if (accountItems.any { it.isSelected } && amountEditText?.text.toString() != "0.00" && currencyEditText?.text.toString() != "") {
              nextButton?.isEnabled = true
              nextButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
          } else {
              nextButton?.isEnabled = false
              nextButton?.setBackgroundResource(R.drawable.inactive_btn_background)
          }
      } else {
          if (accountItems.any { it.isSelected } && amountEditText?.text.toString() != "0.00") {
              nextButton?.isEnabled = true
              nextButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
          } else {
              nextButton?.isEnabled = false
              nextButton?.setBackgroundResource(R.drawable.inactive_btn_background)
          }
      }
  }

  /**
   * The first pass stops at the first account that matches the payment's source number (and, for
   * non-PROS users, its currency as well), and stores it as selectedAccount. The second pass maps
   * every account to a page item, using the same rule for isSelected, and all pages share
   * accountItemId 1. Example: with source X and currency 978, a non-PROS user's X/840 account is
   * unselected and X/978 is selected.
   */
  private fun buildAccountItems(items: List<AccountListDT>): List<LMBAccountItem> {
        val currentId = 1
        for (acc in items) {
            if (userType == "PROS" || userType == "PRO2" || userType == "PRO3") {
                if (acc.number == foreignPayment?.sourceAccountNumber) {
                    foreignPayment?.sourceAccountNumber = acc.number
                    selectedAccount = LMBAccountItem(
                            acc.id, acc.availableAmount.toString(), currentId, acc.name, acc.number,
                            acc.currency, "", "", acc.availableAmount.toString(), "", true,
                            acc.name
                    )
                    // For PROS-type users, a matching account fills the currency field and the
                    // label from the payment's currency. The enable check here reads the incoming
                    // items' isSelected flags.
                    val s = Utils.toCurrencyCode(foreignPayment?.currency)
                    currencyEditText?.setText(Editable.Factory.getInstance().newEditable(s))
                    currencyLabel?.text = s
                    if (items.any { it.isSelected } && amountEditText?.text.toString() != "0.00" && currencyEditText?.text.toString() != "") {
                        nextButton?.isEnabled = true
                        nextButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
                    } else {
                        nextButton?.isEnabled = false
                        nextButton?.setBackgroundResource(R.drawable.inactive_btn_background)
                    }
                    foreignPayment?.currency = foreignPayment?.currency
                    break
                }
            }
            else {
                if (acc.number == foreignPayment?.sourceAccountNumber
                        && acc.currency == foreignPayment?.currency
                ) {
                    foreignPayment?.sourceAccountNumber = acc.number
                    selectedAccount = LMBAccountItem(
                            acc.id, acc.availableAmount.toString(), currentId, acc.name, acc.number,
                            acc.currency, "", "", acc.availableAmount.toString(), "", true,
                            acc.name
                    )
                    break
                }
            }
        }

        val list = items.map { acc ->
            val isSelected = if (userType == "PROS" || userType == "PRO2" || userType == "PRO3") {
                acc.number == foreignPayment?.sourceAccountNumber
            } else {
                acc.number == foreignPayment?.sourceAccountNumber && acc.currency == foreignPayment?.currency
            }

            LMBAccountItem().apply {
                accountId = acc.id
                currentAmount = acc.availableAmount.toString()
                accountItemId = currentId
                transactionTitle = acc.name
                accountNumber = acc.number
                accountCurrency = acc.currency
                transactionAddress = ""
                transactionDate = ""
                transactionAmount = acc.availableAmount.toString()
                flow = ""
                accountType = acc.name
                this.isSelected = isSelected
            }
        }

        return list
  }

    override fun onForeignAccountClicked(item: LMBAccountItem, index: Int) {
    }

    /**
     * Adds the -99999 placeholder only when the list is empty; showAccounts clears it out later.
     */
    private fun setupAccountPager() {
        if (accountItems.isEmpty()) {
            accountItems.add(
                    LMBAccountItem(-99999)
            )
        }
        amountViewPager?.adapter = accountPagerAdapter
        accountPagerAdapter.notifyDataSetChanged()
    }

    /**
     * userType and the extras must be read before bindViews. paymentBasis is saved before any
     * click can shorten it, and accounts are requested once each time the screen is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_foreign_payment_amount_and_bill)
        userType = AccountsManager.getInstance().userType
        presenter?.attachView(this)

        presenter?.loadAccounts(
                listOf( "FOREIGN"), "ACTIVE", 0, 9999999, listOf("currency,desc")
        )

        shouldMakePayment = intent.getBooleanExtra("shouldMakePayment", false)
        updatePaymentId = intent.getStringExtra("updatePaymentId") ?: ""
        countryName = intent.getStringExtra("countryName")
        bankContent = intent.getParcelableExtra("bankContent")
        foreignPayment = intent.getParcelableExtra("foreignPayment")
        saveByTemplateBtnVisibility = intent.getBooleanExtra("saveByTemplateBtnVisibility", true)
        paymentBasis = foreignPayment?.paymentBasis ?: ""
        bindViews()
    }

    /**
     * Detaches the presenter before the base class is destroyed.
     */
    override fun onDestroy() {
        presenter?.detach()
        super.onDestroy()
    }

    /**
     * Only request 8 with RESULT_OK is handled: it closes this screen and returns RESULT_OK to its
     * caller. Any other result leaves the screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            8 -> {
                if (resultCode == Activity.RESULT_OK) {
                    this.setResult(Activity.RESULT_OK, Intent())
                    this.finish()
                }
            }
        }
    }
}
