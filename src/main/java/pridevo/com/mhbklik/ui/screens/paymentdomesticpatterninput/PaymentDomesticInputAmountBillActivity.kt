/*
 * Collects the amount and the domestic source account for a prefilled domestic payment, validates
 * it through the presenter and opens the next step. onCreate reads the intent extras, attaches the
 * presenter and asks for the account list, then initViews wires the amount field, the next button
 * and a pager that shows one placeholder page. The presenter answers through showAccountList,
 * showValidation or showError, and the pager reports taps through onAccountSelected. The next
 * button is enabled only when some account item is selected and the amount text is not exactly
 * "0.00". A result with request code 8 and RESULT_OK closes this screen with RESULT_OK.
 */
package pridevo.com.mhbklik.ui.screens.paymentdomesticpatterninput

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2

import butterknife.ButterKnife

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import com.pridevo.hbklik.R

import javax.inject.Inject

import pridevo.com.mhbklik.data.models.aa_dt.AccountListDT
import pridevo.com.mhbklik.data.models.aa_dt.DomesticPaymentDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.aa_dt.response.PaymentValidationResponseDT
import pridevo.com.mhbklik.data.models.main.accounts.LMBAccountItem
import pridevo.com.mhbklik.ui.adapters.main.LMBAccountPagerAdapter
import pridevo.com.mhbklik.ui.adapters.paymentinternal.PaymentInternalAccountPagerAdapter
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.EditTextManageCursor
import pridevo.com.mhbklik.ui.custom.LMBstandardEditTextWithLabelDT
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.newpaymentdocument.NewPaymentInternalDocumentActivity
import pridevo.com.mhbklik.ui.screens.paymentdomesticserviceoverview.PaymentDomesticPreviewActivity
import pridevo.com.mhbklik.util.Utils

class PaymentDomesticInputAmountBillActivity : BaseActivity(),
    PaymentInternalAccountPagerAdapter.PaymentInternalAccountPagerInterface,
    PaymentDomesticInputAmountContract.View,
    LMBAccountPagerAdapter.OnSeeAllClickedInterface {
    /**
     * Every presenter call goes through ?., so nothing happens if no presenter has been injected.
     */
    @Inject
    @JvmField
    var presenter: PaymentDomesticInputAmountPresenterImpl? = null
    /**
     * The payment from the intent. The next button, buildAccountItems and showValidation change it
     * in place, and it is then forwarded as an extra.
     */
    private var domesticPayment: DomesticPaymentDT? = null
    private var shouldMakePayment: Boolean = false
    private var toolbarTitle: TextView? = null
    private var toolbar: Toolbar? = null

    private var viewPager: ViewPager2? = null
    private var tabLayout: TabLayout? = null
    private var amountInput: LMBstandardEditTextWithLabelDT? = null
    private var amountEditText: EditTextManageCursor? = null
    private var currencyLabel: TextView? = null
    private var nextButton: AppCompatButton? = null
    /**
     * The pager adapter is built with this same list object. showAccountList and onAccountSelected
     * only change it in place and then notify the adapter.
     */
    private var accountItems: MutableList<LMBAccountItem> = ArrayList()
    private var periodic: Boolean? = false
    private var selectedAccount: LMBAccountItem? = null
    private var accountSelected: Boolean = false
    private val accountItemBuffer = mutableListOf<LMBAccountItem>()
    private var pagerAdapter = PaymentInternalAccountPagerAdapter(this, accountItems, this)

    /**
     * Empty when the extra is absent. It is passed on unchanged to whichever screen follows
     * validation.
     */
    private var updatePaymentId: String = ""
    /**
     * Keeps the full purpose, because the next button cuts it to three characters before
     * validation and showValidation puts it back.
     */
    private var paymentPurposeText = ""
    private var saveByTemplateVisible = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_internal_pattern_input)
        shouldMakePayment = intent.getBooleanExtra("shouldMakePayment", false)
        updatePaymentId = intent.getStringExtra("updatePaymentId") ?: ""
        ButterKnife.bind(this)
        val data = intent.extras
        domesticPayment = intent.getParcelableExtra("domesticPayment")
        saveByTemplateVisible =
            intent.getBooleanExtra("saveByTemplateBtnVisibility", true)
        paymentPurposeText = domesticPayment?.paymentPurpose ?: ""
        // The view is attached before the list is requested, and the answer comes back through
        // showAccountList.
        presenter?.attachView(this)
        presenter?.loadAccountList(
            listOf("DOMESTIC"),
            "ACTIVE",
            0,
            99999,
            arrayListOf()
        )

        // This is null when the intent has no extras, and false when the extras lack the key.
        periodic = data?.getBoolean("periodic")
        // Runs after the extras are read, because initViews prefills the amount from
        // domesticPayment.
        initViews()
    }

    private fun initViews() {
        setupToolbar()
        amountInput =
            findViewById(R.id.payment_internal_pattern_input_amount)

        amountInput?.requestFocus()
        amountInput?.enableAmountMode()

        viewPager = findViewById(R.id.payment_internal_pattern_input_from_viewpager)
        tabLayout = findViewById(R.id.payment_internal_pattern_input_from_tablayout)
        // These are child views inside the compound amount input, so they are looked up on it and
        // not on the activity.
        amountEditText = amountInput!!.findViewById(R.id.lmb_standard_edittext_dt)
        currencyLabel = amountInput!!.findViewById(R.id.lmb_standard_textview_currency)
        amountEditText!!.setTextColor(resources.getColor(R.color.newPaymentGradientStart))


        val domesticAmount = Utils.formatAmountFrench(domesticPayment?.paymentAmount.toString())

        amountEditText?.text =
            Editable.Factory.getInstance().newEditable(domesticAmount)
        // A fixed code until an account is picked. onAccountSelected then replaces it with the
        // account's currency, or clears it.
        currencyLabel?.text = Utils.toCurrencyCode("978")

        // The prefilled text is set before this watcher is added, so it does not fire for it.
        // nextButton is still null until it is looked up below, and the ?. calls skip it.
        amountEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // This is the same enable rule as in onAccountSelected and showAccountList: a
                // selected item plus any text other than "0.00".
                if (accountItems.any { it.isSelected } && amountEditText?.text.toString() != "0.00") {
                    nextButton?.isEnabled = true
                    nextButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
                } else {
                    nextButton?.isEnabled = false
                    nextButton?.setBackgroundResource(R.drawable.inactive_btn_background)
                }
            }
        })

        nextButton = findViewById(R.id.payment_internal_pattern_input_next_btn)

        // Copies the selected account number and the parsed amount into the payment. The entered
        // value must parse as a Double.
        nextButton?.setOnClickListener {
            domesticPayment?.sourceAccountNumber = selectedAccount?.accountNumber
            domesticPayment?.paymentAmount = amountInput?.editTextValue.toString().toDouble()
            // Only the first three characters are sent for validation, for example "ABCDEF"
            // becomes "ABC".
            domesticPayment?.paymentPurpose = domesticPayment?.paymentPurpose?.take(3)
            presenter?.validatePayment(
                domesticPayment
            )
            // Disabled while validation is pending. showError and onResume turn it back on.
            nextButton?.isEnabled = false
            nextButton?.setBackgroundResource(R.drawable.inactive_btn_background)
        }

        nextButton?.isEnabled = false
        nextButton?.setBackgroundResource(R.drawable.inactive_btn_background)

        setupPager()
    }
    /**
     * Finds the payment's current source account in the whole list and presets selectedAccount
     * from it. This lets the next button send that account even if the pager is never touched. The
     * returned items keep only DOMESTIC accounts and mark as selected the item whose number
     * matches.
     */
    private fun buildAccountItems(list: List<AccountListDT>): List<LMBAccountItem> {
        val counter = 1
        val selected = list.firstOrNull { it.number == domesticPayment?.sourceAccountNumber }
        if (selected != null) {
            domesticPayment?.sourceAccountNumber = selected.number
            selectedAccount = LMBAccountItem(
                selected.id,
                selected.availableAmount.toString(),
                counter,
                selected.name,
                selected.number,
                selected.currency,
                "",
                "",
                selected.availableAmount.toString(),
                "",
                true,
                selected.name
            )
        }
        return list.filter { it.type == "DOMESTIC" }.map {
            LMBAccountItem().apply {
                accountId = it.id
                currentAmount = it.availableAmount.toString()
                accountItemId = counter
                transactionTitle = it.name
                accountNumber = it.number
                accountCurrency = it.currency
                transactionAddress = ""
                transactionDate = ""
                transactionAmount = it.availableAmount.toString()
                flow = ""
                // If several accounts share that number, all of them are marked, and
                // showAccountList scrolls to the first one.
                isSelected =
                    it.number == domesticPayment?.sourceAccountNumber
                accountType = it.name
            }
        }
    }

    /**
     * Attaches the adapter with a placeholder page so the pager is not empty before
     * showAccountList refills accountItems.
     */
    private fun setupPager() {
        // placeholder page until the account list arrives
        if (accountItems.isEmpty()) {
            accountItems.add(LMBAccountItem(-99999))
        }

        viewPager?.adapter = pagerAdapter
        pagerAdapter.notifyDataSetChanged()
    }

    private fun setupToolbar() {
        toolbar = findViewById(R.id.payment_internal_pattern_input_toolbar)
        toolbarTitle = toolbar?.findViewById(R.id.payment_internal_pattern_input_toolbar_title)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // This is the BaseActivity overload that applies colours, the title string and the back
        // icon to the toolbar found above.
        setupToolbar(
            toolbar,
            R.color.colorBackgroundPrimary, toolbarTitle,
            R.string.input_amount_and_pick_account,
            R.color.colorHeaderPrimary, R.drawable.icn_back, false
        )
    }

    override fun onForeignAccountClicked(item: LMBAccountItem, position: Int) {
    }

    /**
     * The item may arrive deselected. In that case the currency label is cleared and the button is
     * disabled.
     */
    override fun onAccountSelected(item: LMBAccountItem, position: Int, previousPosition: Int) {
        selectedAccount = item
        if (item.isSelected) {
            currencyLabel?.text = Utils.toCurrencyCode(item.accountCurrency)
        } else {
            currencyLabel?.text = ""
        }

        accountSelected = item.isSelected

        if (accountSelected && amountEditText?.text.toString() != "0.00") {
            nextButton?.isEnabled = true
            nextButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
        } else {
            nextButton?.isEnabled = false
            nextButton?.setBackgroundResource(R.drawable.inactive_btn_background)
        }

        // The bounds check lets a previousPosition of -1, or a stale one, pass without touching
        // the list.
        if (previousPosition >= 0 && previousPosition < accountItems.size) {
            accountItems[previousPosition].isSelected = false
            pagerAdapter.notifyItemChanged(previousPosition)
        }

        accountItems[position].isSelected = item.isSelected
        pagerAdapter.notifyItemChanged(position)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Both follow-up screens are started with request code 8. An OK result passes RESULT_OK back
     * with an empty intent and closes this screen, so the chain unwinds to its caller. Any other
     * result keeps this screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    override fun onSeeAllClicked(position: Int, accountId: String, accountCurrency: String) {
        TODO("Not yet implemented")
    }

    /**
     * A null list leaves accountItems empty, and the check at the end then keeps the button
     * disabled.
     */
    override fun showAccountList(list: List<AccountListDT>?) {
        accountItems.clear()

        if (list != null) {
            accountItems.addAll(buildAccountItems(list))
            viewPager!!.adapter = pagerAdapter

            pagerAdapter.notifyDataSetChanged()

            // A failure while linking tabs to the pager is only logged, so the accounts still
            // show.
            try {
                TabLayoutMediator(
                    tabLayout!!,
                    viewPager!!,
                ) { _, _ -> }.attach()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val selectedIndex = accountItems.indexOfFirst { it.isSelected }
        if (selectedIndex != -1) {
            // Posted so the scroll runs after the pager has taken in the new adapter data.
            viewPager?.post { viewPager?.setCurrentItem(selectedIndex, true) }
        }
        if (accountItems.any { it.isSelected } && amountEditText?.text.toString() != "0.00") {
            nextButton?.isEnabled = true
            nextButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
        } else {
            nextButton?.isEnabled = false
            nextButton?.setBackgroundResource(R.drawable.inactive_btn_background)
        }
    }

    /**
     * Restores the full purpose that was trimmed before validation and stores the recipient name
     * returned by validation. It then opens the document upload screen or the preview, both with
     * request code 8.
     */
    override fun showValidation(paymentValidation: PaymentValidationResponseDT?) {
        domesticPayment?.paymentPurpose = paymentPurposeText
        domesticPayment?.recipientName = paymentValidation?.validatedRecipientName
        if(paymentValidation?.documentUploadRequired == true) {
            // In this branch paymentValidation cannot be null, because the == true check failed
            // otherwise.
            startActivityForResult(
                Intent(this, NewPaymentInternalDocumentActivity::class.java)
                    .putExtra("updatePaymentId", updatePaymentId)
                    .putExtra("shouldMakePayment", shouldMakePayment)
                    .putExtra("domesticPayment", domesticPayment)
                    .putExtra("commission", paymentValidation.commissionAmount.toDouble())
                    .putExtra("saveByTemplateBtnVisibility",saveByTemplateVisible),
                8
            )
        } else {

            startActivityForResult(
                Intent(this, PaymentDomesticPreviewActivity::class.java)
                    .putExtra("updatePaymentId", updatePaymentId)
                    .putExtra("shouldMakePayment", shouldMakePayment)
                    .putExtra("domesticPayment", domesticPayment)
                    .putExtra("commission", paymentValidation?.commissionAmount)
                    .putExtra("saveByTemplateBtnVisibility",saveByTemplateVisible),
                8
            )
        }
    }
    /**
     * Re-enables the button so the user can retry. An error code of exactly "401" clears the task
     * and opens WelcomeActivity. Any other error shows a dialog with the first sub-error message,
     * which is null when there are none.
     */
    override fun showError(errorGeneral: ErrorGeneralDT?) {
        nextButton?.isEnabled = true
        nextButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
        //redirect to login
        if( errorGeneral?.code == "401"){
            val intent = Intent(this, WelcomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        } else {
            standardDialog.setTitleAndMessage(
                this.getString(R.string.error_in_validation),
                errorGeneral?.subErrors?.firstOrNull()?.message
            )
            standardDialog.setIconAndConfirm(null, false, this.getString(R.string.ok), false)
            standardDialog.show()
        }
    }

    /**
     * Every touch is passed to trackTouch before normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        trackTouch(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Re-enables the next button on every resume, for example when coming back from the follow-up
     * screen after validation disabled it.
     */
    override fun onResume() {
        super.onResume()
        try{
            nextButton?.isEnabled = true
            nextButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
        }catch (_  : Exception){

        }
    }
}
