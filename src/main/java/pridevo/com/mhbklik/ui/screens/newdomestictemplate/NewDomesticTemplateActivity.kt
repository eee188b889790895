/*
 * Collects the fields of a new domestic payment template and hands the finished template to
 * CreateTemplatePatternActivity. onCreate reads optional prefill data from the "saveTemplateData"
 * extra, binds the views and calls initView to fill the inputs. It then asks the account presenter
 * for active DOMESTIC accounts. showAccountList fills accountItems, the list the pager adapter was
 * built with, and wires the next button. onAccountSelected keeps the selection flags and the
 * button state in step, and submitTemplate builds the template with request code 8. When that
 * screen returns RESULT_OK, this activity passes RESULT_OK back and finishes.
 */
package pridevo.com.mhbklik.ui.screens.newdomestictemplate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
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
import pridevo.com.mhbklik.data.models.aa_dt.domestic_template.get_domestic_template.DomesticPaymentTemplateGetDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.aa_dt.domestic_template.create_domestic_template.DomesticPaymentTemplateCreateDT
import pridevo.com.mhbklik.data.models.main.accounts.LMBAccountItem
import pridevo.com.mhbklik.ui.adapters.paymentinternal.PaymentInternalAccountPagerAdapter
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.adapter.ListOfItemsBottomSheetAdapter
import pridevo.com.mhbklik.ui.screens.createtemplatepattern.CreateTemplatePatternActivity
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.paymentdomesticpattern.GetAccountContract
import pridevo.com.mhbklik.ui.screens.paymentdomesticpattern.GetAccountPresenterImpl
import pridevo.com.mhbklik.ui.screens.paymentpurposes.PaymentPurposesBottomSheetFragment
import pridevo.com.mhbklik.ui.screens.paymentpurposes.PaymentPurposesContract
import pridevo.com.mhbklik.ui.screens.paymentpurposes.PaymentPurposesPresenterImpl
import pridevo.com.mhbklik.util.Utils

class NewDomesticTemplateActivity : BaseActivity(), PaymentInternalAccountPagerAdapter.PaymentInternalAccountPagerInterface, GetAccountContract.View, PaymentPurposesContract.View, ListOfItemsBottomSheetAdapter.ChosenPaymentPurpose {

    /**
     * Assigned in onCreate before initView runs, so every read after that sees either the
     * parcelable extra or an empty default. It prefills all six inputs, and its
     * sourceAccountNumber decides which account starts out selected.
     */
    private lateinit var savedTransactionForTemplateCreate: DomesticPaymentTemplateCreateDT
    /**
     * Starts as the prefilled source account and is overwritten on each pager selection.
     * submitTemplate sends this value as the source account, not anything read from the pager
     * views.
     */
    private lateinit var updatedSourceAccountNumber: String
    /**
     * Kept so onPaymentPurposeChosen can dismiss the sheet that is showing; each tap on the
     * purpose field replaces it with a new instance.
     */
    private var paymentPurposesFragment: PaymentPurposesBottomSheetFragment? = null

    @JvmField
    var paymentPurposesPresenter: PaymentPurposesPresenterImpl? = null

    @JvmField
    var newDomesticTemplatePresenter: NewDomesticTemplatePresenterImpl? = null

    @JvmField
    var getAccountPresenter: GetAccountPresenterImpl? = null

    private var toolbarTitleView: TextView? = null

    private var toolbar: Toolbar?=null

    private var viewPager: ViewPager2? = null
    private var tabLayout: TabLayout? = null

    private var nextButton: AppCompatButton?=null
    private var recipientAccountLayout: TextInputLayout? = null
    private var paymentPurposeLayout: TextInputLayout? = null
    /**
     * 0 means the extra reference fields are hidden and 1 means they are shown. It starts at 0, so
     * the first tap expands them.
     */
    private var additionalInfoExpanded = 0
    private var additionalInfoText: TextView? = null
    private var additionalInfoLayoutOne: LinearLayout?=null
    private var additionalInfoLayoutTwo: LinearLayout?=null
    private var modelOneLayout: TextInputLayout? = null
    private var referenceNumberLayout: TextInputLayout? = null
    private var modelTwoLayout: TextInputLayout? = null
    private var approvalReferenceLayout: TextInputLayout? = null

    private var recipientAccountInput: TextInputEditText? = null
    private var paymentPurposeInput: TextInputEditText? = null
    private var debitModelInput: TextInputEditText? = null
    private var debitNumberInput: TextInputEditText? = null
    private var creditModelInput: TextInputEditText? = null
    private var creditNumberInput: TextInputEditText? = null

    /**
     * The last item reported by the pager; accountSelected copies its isSelected flag and that
     * flag drives the next button.
     */
    private var selectedAccountItem: LMBAccountItem? = null
    private var accountSelected = false

    /**
     * The same list instance is passed to the adapter below, so every clear or add is followed by
     * a notify call or a fresh adapter assignment.
     */
    private val accountItems: MutableList<LMBAccountItem> = mutableListOf()
    private val accountPagerAdapter =
            PaymentInternalAccountPagerAdapter(this, accountItems, this)

    private fun setAdditionalInfoListener() {
        additionalInfoText!!.setOnClickListener { toggleAdditionalInfo(this, it) }
    }

    /**
     * Flips between the two states on each call. For example, the first tap sees 0, shows both
     * layouts, switches the label to the minus text and stores 1; the next tap reverses all three.
     */
    private fun toggleAdditionalInfo(v: NewDomesticTemplateActivity, it: View) {
        if (v.additionalInfoExpanded == 0) {
            additionalInfoText!!.text = getString(R.string.additional_info_minus)
            additionalInfoLayoutOne!!.visibility =View.VISIBLE
            additionalInfoLayoutTwo!!.visibility =View.VISIBLE
            additionalInfoExpanded = 1
        } else {
            additionalInfoText!!.text = getString(R.string.additional_info_plus)
            additionalInfoLayoutOne!!.visibility =View.GONE
            additionalInfoLayoutTwo!!.visibility =View.GONE
            additionalInfoExpanded = 0
        }
    }

    /**
     * Must run after savedTransactionForTemplateCreate and all layouts are set in onCreate. Every
     * input shares the child id NameInputPlaceholderHintTitleText, so each lookup is scoped to its
     * own TextInputLayout to get that layout's field. Null prefill values become empty text.
     */
    private fun initView() {

        initToolbar()
        setAdditionalInfoListener()

        val tabTitles = mutableListOf<String>()

        // The adapter is set before the mediator because TabLayoutMediator.attach throws when the
        // ViewPager2 has no adapter. The catch also absorbs a null tab layout or pager. The tab
        // callback is empty, so tabs get no text.
        viewPager?.adapter = accountPagerAdapter
        accountPagerAdapter.notifyDataSetChanged()

        try {
            TabLayoutMediator(tabLayout!!, viewPager!!, { _, _ -> })
                    .attach()

        } catch (e: Exception) {
            e.printStackTrace()
        }

        recipientAccountLayout?.hint = getString(R.string.recipient_account_star)
        recipientAccountLayout?.setEndIconDrawable(R.drawable.dt_info_24px)
        recipientAccountInput = recipientAccountLayout?.findViewById(R.id.NameInputPlaceholderHintTitleText)
        recipientAccountInput?.setText(Editable.Factory.getInstance()
                .newEditable(savedTransactionForTemplateCreate.destinationAccountNumber
                        ?: ""))

        paymentPurposeLayout?.hint = getString(R.string.payment_purpose)
        paymentPurposeLayout?.setEndIconDrawable(R.drawable.dropdown_24px)
        paymentPurposeInput = paymentPurposeLayout?.findViewById(R.id.NameInputPlaceholderHintTitleText)
        paymentPurposeInput?.setText(Editable.Factory.getInstance().newEditable(savedTransactionForTemplateCreate.paymentPurpose ?: ""))
        // The purpose field cannot take focus, so a tap opens the purposes sheet instead of the
        // keyboard. Its text comes only from the prefill or onPaymentPurposeChosen.
        paymentPurposeLayout?.editText?.isFocusable = false
        paymentPurposeLayout?.editText?.isFocusableInTouchMode = false
        paymentPurposeLayout?.editText?.setOnClickListener { openPaymentPurposes(this, it) }

        modelOneLayout?.hint = "Model"
        debitModelInput = modelOneLayout?.findViewById(R.id.NameInputPlaceholderHintTitleText)
        debitModelInput?.setText(Editable.Factory.getInstance().newEditable(savedTransactionForTemplateCreate.debitModelNumber ?: ""))
        // Model fields accept digits only, and the length filter rejects characters past two;
        // typing "123" leaves "12". Assigning filters replaces any filters the field already had.
        debitModelInput?.inputType = InputType.TYPE_CLASS_NUMBER
        debitModelInput?.filters = arrayOf(InputFilter.LengthFilter(2))

        referenceNumberLayout?.hint = getString(R.string.payment_reference_number)
        debitNumberInput = referenceNumberLayout?.findViewById(R.id.NameInputPlaceholderHintTitleText)
        debitNumberInput?.setText(Editable.Factory.getInstance().newEditable(savedTransactionForTemplateCreate.debitNumber ?: ""))

        modelTwoLayout?.hint = "Model"
        creditModelInput = modelTwoLayout?.findViewById(R.id.NameInputPlaceholderHintTitleText)
        creditModelInput?.setText(Editable.Factory.getInstance().newEditable(savedTransactionForTemplateCreate.creditModelNumber ?: ""))
        creditModelInput?.inputType = InputType.TYPE_CLASS_NUMBER
        creditModelInput?.filters = arrayOf(InputFilter.LengthFilter(2))

        approvalReferenceLayout?.hint = getString(R.string.approval_reference_number)
        creditNumberInput = approvalReferenceLayout?.findViewById(R.id.NameInputPlaceholderHintTitleText)
        creditNumberInput?.setText(Editable.Factory.getInstance().newEditable(savedTransactionForTemplateCreate.creditNumber ?: ""))

        // No accounts have loaded at this point, because loadAccountList runs later in onCreate,
        // so this shows the placeholder page.
        updateAccountPager()
    }

    /**
     * A new sheet is created on every tap. Its tag is still null when passed to show, because it
     * has not been added yet.
     */
    private fun openPaymentPurposes(v: NewDomesticTemplateActivity, it: View) {
        paymentPurposesFragment = PaymentPurposesBottomSheetFragment()
        paymentPurposesFragment?.show(supportFragmentManager, paymentPurposesFragment?.tag)
    }

    /**
     * Keeps only accounts whose type equals "DOMESTIC" exactly and preserves their order.
     * availableAmount is written as text into both amount fields. An account is preselected when
     * its number matches the prefilled source. Example: DOMESTIC account "1" and SAVINGS account
     * "2" with a saved source of "1" yield one item with isSelected true.
     */
    private fun filterDomesticAccounts(dtAccounts: List<AccountListDT>): List<LMBAccountItem> {
        val filteredAccounts = mutableListOf<AccountListDT>()

        dtAccounts.forEach { if ("DOMESTIC" == it.type) filteredAccounts.add(it) }

        val accounts = filteredAccounts.map {
            val item = LMBAccountItem()

            item.accountId = it.id
            item.currentAmount = it.availableAmount.toString()
            item.accountItemId = 1
            item.transactionTitle = it.name
            item.accountNumber = it.number
            item.accountCurrency = it.currency
            item.transactionAddress = ""
            item.transactionDate = ""
            item.transactionAmount = it.availableAmount.toString()
            item.flow = ""
            item.isSelected = it.number == savedTransactionForTemplateCreate.sourceAccountNumber
            item.accountType = it.name
            item
        }
        return accounts.toList()
    }

    /**
     * Both validateRequired calls run on every tap, so error marks appear even when the check
     * below blocks submission.
     */
    private fun submitTemplate(v: NewDomesticTemplateActivity, it: View) {
        Utils.validateRequired(this, recipientAccountLayout)
        Utils.validateRequired(this, paymentPurposeLayout)

        // The template is built and the next screen opened only when Utils.hasEmptyField returns false
        // for the recipient and purpose inputs. Otherwise only the layout checks above run.
        if (Utils.hasEmptyField(listOf(recipientAccountInput, paymentPurposeInput)) == false) {
            // Values are read at tap time, so edits made after the prefill are included in the
            // template.
            val creditModelNumber = creditModelInput?.text.toString()
            val creditNumber = creditNumberInput?.text.toString()
            val debitModelNumber = debitModelInput?.text.toString()
            val debitNumber = debitNumberInput?.text.toString()
            val paymentPurpose = paymentPurposeInput?.text.toString()
            val sourceAccountNumber = updatedSourceAccountNumber
            val destinationAccountNumber = recipientAccountInput?.text.toString()

            // The seven collected values go in the order shown, with empty strings in the first
            // and last positions.
            val template = DomesticPaymentTemplateCreateDT("",
                    creditModelNumber,
                    creditNumber,
                    debitModelNumber,
                    debitNumber,
                    paymentPurpose,
                    sourceAccountNumber,
                    destinationAccountNumber,
                    "")

            // Request code 8 is the code onActivityResult matches to close this screen after the
            // next one succeeds.
            startActivityForResult(Intent(this, CreateTemplatePatternActivity::class.java)
                    .putExtra("domesticTemplateValues", template), 8)
        }
    }

    /**
     * Adds the -99999 placeholder only when the list is empty. showAccountList clears the list
     * before adding accounts, so loaded accounts replace it. If filtering leaves nothing, no
     * placeholder is added back there.
     */
    private fun updateAccountPager() {
        if (accountItems.isEmpty()) {
            // Placeholder item while no accounts are loaded
            accountItems.add(LMBAccountItem(-99999))
        }

        viewPager?.adapter = accountPagerAdapter
        accountPagerAdapter.notifyDataSetChanged()
    }

    /**
     * setSupportActionBar must come first, or supportActionBar would be null and the two flags
     * would be skipped. The built-in title is hidden in favour of the custom title view configured
     * by setupToolbar.
     */
    private fun initToolbar() {
        toolbar = findViewById(R.id.new_domestic_template_toolbar)
        toolbarTitleView =
                toolbar?.findViewById(R.id.new_domestic_template_toolbar_title)

        this.setSupportActionBar(toolbar)

        this.supportActionBar?.setDisplayShowTitleEnabled(false)
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setupToolbar(toolbar,
                R.color.colorBackgroundPrimary,
                toolbarTitleView,
                R.string.new_national_template,
                R.color.colorHeaderPrimary,
                R.drawable.icn_back,
                false)
    }

    /**
     * The up arrow uses back navigation; returning true marks the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * The item's own flag enables or disables the next button, so deselecting an account blocks
     * submission. The previous index is cleared only when it lies inside the list. The current
     * index is then set from the item. When previousPosition equals position, the clear runs first
     * and the item's value wins. Example: previous 0, current 2, item selected gives index 0
     * false, index 2 true, and both pages rebound.
     */
    override fun onAccountSelected(item: LMBAccountItem, position: Int, previousPosition: Int) {
        selectedAccountItem = item
        updatedSourceAccountNumber = item.accountNumber.toString()
        accountSelected = item.isSelected
        if (accountSelected) {
            nextButton?.isEnabled = true
            nextButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
        } else {
            nextButton?.isEnabled = false
            nextButton?.setBackgroundResource(R.drawable.inactive_btn_background)
        }

        if (previousPosition in 0 until accountItems.size) {
            accountItems[previousPosition].isSelected = false
            accountPagerAdapter.notifyItemChanged(previousPosition)
        }

        accountItems[position].isSelected = item.isSelected
        accountPagerAdapter.notifyItemChanged(position)
    }

    /**
     * Required by an implemented contract; it does nothing on this screen, as do
     * onForeignAccountClicked and showAccounts.
     */
    override fun showTemplates2(templates: MutableList<DomesticPaymentTemplateGetDT>?) {
    }

    /**
     * Closes the sheet and replaces the purpose text with the chosen value.
     */
    override fun onPaymentPurposeChosen(selectedPaymentPurpose: String) {
        paymentPurposesFragment?.dismiss()
        paymentPurposeInput?.text = Editable.Factory.getInstance().newEditable(selectedPaymentPurpose)
    }

    /**
     * Code "401" opens WelcomeActivity with NEW_TASK and CLEAR_TASK, which removes this task's
     * activities so back cannot return here. Any other code, including a null dt, shows a dialog
     * with the mapped message and the first sub-error message, or null when there is none.
     */
    override fun showError(dt: ErrorGeneralDT?) {
        if (dt?.code == "401") {
            val intent = Intent(this, WelcomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        } else {
            standardDialog.setTitleAndMessage(Utils.getErrorMessage(this, dt?.code), dt?.subErrors?.firstOrNull()?.message)
            standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
            standardDialog.show()
        }
    }

    override fun onForeignAccountClicked(item: LMBAccountItem, position: Int) {
    }

    /**
     * A null list leaves accountItems empty and attaches no click listener. The next button is
     * wired only here, so submission waits for a non-null list. The adapter is set again and a new
     * mediator is attached so the tabs match the new pages.
     */
    override fun showAccountList(accounts: MutableList<AccountListDT>?) {
        accountItems.clear()
        if (accounts != null) {
            accountItems.addAll(filterDomesticAccounts(accounts))

            viewPager!!.adapter = accountPagerAdapter
            accountPagerAdapter.notifyDataSetChanged()

            try {
                TabLayoutMediator(tabLayout!!, viewPager!!, { _, _ -> }).attach()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            nextButton?.setOnClickListener { submitTemplate(this, it) }
        }
    }

    override fun showAccounts(accounts: MutableList<AccountListDT>?) {
    }

    /**
     * Only request 8 with RESULT_OK closes this screen, passing RESULT_OK and an empty intent to
     * its caller; any other result leaves it open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    /**
     * The order matters here: prefill data and view lookups must be ready before initView, and
     * loading comes last. Without the extra, the default has an empty source account number, so
     * only an account whose number is "" would start out selected.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_domestic_template)

        savedTransactionForTemplateCreate =
                intent.extras?.getParcelable("saveTemplateData") ?: DomesticPaymentTemplateCreateDT("", "", "", "", "", "", "", "", null)

        getAccountPresenter?.attachView(this)
        paymentPurposesPresenter?.attachView(this)
        recipientAccountLayout =
                findViewById(R.id.include_new_domestic_template_recipient_account)
        recipientAccountLayout =
                findViewById(R.id.include_new_domestic_template_recipient_account)
        paymentPurposeLayout =
                findViewById(R.id.include_new_domestic_template_payment_purpose)
        viewPager = findViewById(R.id.new_domestic_template_from_viewpager)
        tabLayout = findViewById(R.id.new_domestic_template_from_tab_layout)
        additionalInfoText =
                findViewById(R.id.new_domestic_template_text_additional_info)
        additionalInfoLayoutOne =
                findViewById(R.id.activity_new_domestic_template_edit_linear_layout_one)
        additionalInfoLayoutTwo =
                findViewById(R.id.activity_new_domestic_template_edit_linear_layout_two)
        modelOneLayout =
                findViewById(R.id.include_activity_new_domestic_template_edit_model_one)
        referenceNumberLayout =
                findViewById(R.id.include_activity_new_domestic_template_edit_reference_number)
        modelTwoLayout =
                findViewById(R.id.include_activity_new_domestic_template_edit_model_two)
        approvalReferenceLayout =
                findViewById(R.id.include_activity_new_domestic_template_edit_reference_number_two)
        nextButton = findViewById(R.id.new_domestic_template_next_button)

        // Gives submitTemplate a source account even when the user never changes the pager
        // selection.
        updatedSourceAccountNumber = savedTransactionForTemplateCreate.sourceAccountNumber

        initView()

        // All three callbacks are empty, so this watcher does nothing beyond being registered.
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }
        recipientAccountInput?.addTextChangedListener(textWatcher)

        // Runs after initView so the views and the placeholder page exist before any account
        // result is shown.
        getAccountPresenter?.loadAccountList(listOf("DOMESTIC"),
                "ACTIVE",
                0,
                99999,
                mutableListOf())
    }

    /**
     * The shared account list is emptied, and the template presenter, when set, clears its
     * disposables, before the base class tears down.
     */
    override fun onDestroy() {
        accountItems.clear()
        newDomesticTemplatePresenter?.clearDisposables()
        super.onDestroy()
    }

}
