/*
 * Shows a saved domestic payment template for editing and sends either an update or a deletion
 * through the injected presenter. onCreate reads the template from the intent extras, stores a
 * copy of each field value, finds the views and calls setupEditViewValues to fill and wire the
 * fields, then asks the account presenter for active domestic accounts. Every text edit, payment
 * purpose pick, color pick or account swipe calls updateSaveButtonColorChange, which compares
 * current values with the stored copies to enable or disable the save button. Presenter failures
 * come back through showError, and account data comes back through showAccountList.
 */
package pridevo.com.mhbklik.ui.screens.templatereviewdomestic

import pridevo.com.mhbklik.data.models.aa_dt.domestic_template.get_domestic_template.DomesticPaymentTemplateGetDT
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
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import butterknife.ButterKnife

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson

import javax.inject.Inject

import pridevo.com.mhbklik.data.models.aa_dt.AccountListDT
import pridevo.com.mhbklik.data.models.aa_dt.RGBAColorObj
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.aa_dt.domestic_template.update_domestic_template.DomesticPaymentTemplateUpdateDT
import pridevo.com.mhbklik.data.models.main.accounts.LMBAccountItem
import pridevo.com.mhbklik.data.models.main.templates.DomesticAndForeignMappedObject
import pridevo.com.mhbklik.data.models.pattern.LMBPattern
import pridevo.com.mhbklik.ui.adapters.pattern.GradientPatternAdapter
import pridevo.com.mhbklik.ui.adapters.paymentinternal.PaymentInternalAccountPagerAdapter
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.DialogFragmentDeleteTemplate
import pridevo.com.mhbklik.ui.custom.DialogFragmentTwoTextTwoButtonAction
import pridevo.com.mhbklik.ui.custom.TemplateAdditionalOptionsBottomSheetFragment
import pridevo.com.mhbklik.ui.custom.TemplateSettingBottomSheetFragment
import pridevo.com.mhbklik.ui.custom.adapter.ListOfItemsBottomSheetAdapter
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.paymentdomesticpattern.GetAccountContract
import pridevo.com.mhbklik.ui.screens.paymentdomesticpattern.GetAccountPresenterImpl
import pridevo.com.mhbklik.ui.screens.paymentdomesticpattern.PaymentDomesticPatternActivity
import pridevo.com.mhbklik.ui.screens.paymentpurposes.PaymentPurposesBottomSheetFragment
import pridevo.com.mhbklik.util.Utils

/**
 * Implements the listener interfaces of the sheets, dialogs, pager and pattern adapters it
 * creates, passing itself to each of them so they can report user actions back to this screen.
 */
class TemplateReviewDomesticActivity : BaseActivity(),
    TemplateAdditionalOptionsBottomSheetFragment.TemplateOptionInterface,
    DialogFragmentDeleteTemplate.DeleteButtonClickInterface,
    DialogFragmentTwoTextTwoButtonAction.DeleteButtonClickInterface,
    PaymentInternalAccountPagerAdapter.PaymentInternalAccountPagerInterface,
    GetAccountContract.View,
    ListOfItemsBottomSheetAdapter.ChosenPaymentPurpose,
    TemplateSettingBottomSheetFragment.SettingPatternBottomSheetInterface,
    TemplateReviewDomesticContract.View,
    GradientPatternAdapter.TemplateClickButtonState {

    /**
     * Copies of the template's text values taken once in onCreate, before any editing.
     * updateSaveButtonColorChange compares the live field text against them, and a missing
     * template value is stored as an empty string, except for the name.
     */
    private var originalName: String? = null
    private var originalRecipientAccount: String? = null
    private var originalPaymentPurpose: String? = null
    private var originalCreditModel: String? = null
    private var originalCreditName: String? = null
    private var originalDebitModel: String? = null
    private var originalDebitCity: String? = null
    /**
     * Assigned in setupEditViewValues, so onSettingsTemplate must not run before that call or the
     * lateinit access throws.
     */
    private lateinit var templateSettingsNameAndColorBottomSheet: TemplateSettingBottomSheetFragment
    /**
     * Created in onCreate before setupEditViewValues, because the save button's click handler
     * shows it.
     */
    private lateinit var updateTemplateDialog: DialogFragmentTwoTextTwoButtonAction
    /**
     * The last account the pager reported, and whether that item was reported as selected.
     * Together they decide accountChanged in the save-button check.
     */
    private var selectedAccountItem: LMBAccountItem? = null
    private var accountSelected = false
    /**
     * Starts as the template's source account, or an empty string, in onCreate and is replaced on
     * each pager selection. Both update objects send this value as the source account.
     */
    private lateinit var updatedSourceAccountNumber: String
    /**
     * A new sheet is built on every tap of the payment purpose field, so onPaymentPurposeChosen
     * dismisses the most recently shown one.
     */
    private var paymentPurposesFragment: PaymentPurposesBottomSheetFragment? = null

    @Inject
    @JvmField
    var accountPresenter: GetAccountPresenterImpl? = null

    @Inject
    @JvmField
    var presenter: TemplateReviewDomesticPresenterImpl? = null

    /**
     * Built when the activity is constructed, with this activity as its listener. It is shown from
     * the toolbar's right area and from onDeleteTemplate.
     */
    private val deleteTemplateDialog: DialogFragmentDeleteTemplate = DialogFragmentDeleteTemplate.create(this)

    private var toolbar: Toolbar? = null
    private var companyTitle: TextView? = null

    /**
     * The pager adapter is built with this list. Later code clears and refills the same list in
     * place and then notifies the adapter, instead of assigning a new list.
     */
    private var accountItemList: MutableList<LMBAccountItem> = ArrayList()
    /**
     * The seven gradient choices shown in patternRecycler. Their isSelected flags are read to find
     * the chosen color.
     */
    private var listPattern: MutableList<LMBPattern> = ArrayList()
    private val bottomSheetFragment: TemplateAdditionalOptionsBottomSheetFragment =
        TemplateAdditionalOptionsBottomSheetFragment.newInstance(this)

    private var accountPagerAdapter: PaymentInternalAccountPagerAdapter = PaymentInternalAccountPagerAdapter(this, accountItemList, this)
    /**
     * Passed to the name-and-color settings sheet when it is created.
     */
    private var templateName: String = ""
    /**
     * The color value sent in update requests. The save click sets it, either to JSON of the
     * chosen gradient or to the template's stored color string.
     */
    private var colorName: String = ""
    /**
     * saveChangesInTemplate holds the currently chosen color index and origColorState the
     * template's index. setupEditViewValues overwrites both with the same value, so they differ
     * only after onSelectionChanged records another pattern.
     */
    private var saveChangesInTemplate: Int = -5
    private var origColorState: Int = -5

    private var template: DomesticAndForeignMappedObject? = null
    private var colorPatternSelected: RGBAColorObj? = null

    private var rightClickArea: LinearLayout? = null

    private var addTransactionButton: AppCompatButton? = null

    private var saveTemplateButton: AppCompatButton? = null

    private var tabLayout: TabLayout? = null

    private var viewPager: ViewPager2? = null

    private var nameInputLayout: TextInputLayout? = null

    private var recipientAccountInputLayout: TextInputLayout? = null

    private var paymentPurposesInputLayout: TextInputLayout? = null

    private var domesticViewLinearLayout: LinearLayout? = null

    private var domesticViewLinearLayout2: LinearLayout? = null

    private var editModelInputLayout: TextInputLayout? = null

    private var editReferenceModel: TextInputLayout? = null

    private var editModelTwo: TextInputLayout? = null

    private var editReferenceModelTwo: TextInputLayout? = null

    private var nameInputPlaceholderHintTitleText: TextInputEditText? = null

    private var recipientAccountInputPlaceholderHint: TextInputEditText? = null

    private var paymentPurposeInputPlaceholderHint: TextInputEditText? = null

    private var referenceNumberEditText: TextInputEditText? = null

    private var approvalReferenceNumberEditText: TextInputEditText? = null

    private var modelOneEditText: TextInputEditText? = null

    private var modelTwoEditText: TextInputEditText? = null

    private var patternRecycler: RecyclerView? = null

    /**
     * Needs onCreate to have read the template and found every layout first, because several
     * lookups below use !!. Fills each field from the template, adds change watchers and click
     * handlers, builds the color list and finally sets up the account pager.
     */
    private fun setupEditViewValues() {
        initToolbar()
        templateSettingsNameAndColorBottomSheet = TemplateSettingBottomSheetFragment.newInstance(this, this.templateName, template?.colorCustomization ?: "")

        // Both fields get the same starting index, so the color counts as unchanged until the user
        // picks a different pattern.
        saveChangesInTemplate = Utils.getColorIndex(this.template?.colorCustomization)
        origColorState = Utils.getColorIndex(this.template?.colorCustomization)

        nameInputLayout?.hint = getString(com.pridevo.hbklik.R.string.template_name)
        // Every included field layout holds an edit text with this same id. Searching inside one
        // layout therefore returns that layout's own field, not the first match in the screen.
        nameInputPlaceholderHintTitleText = nameInputLayout!!.findViewById(com.pridevo.hbklik.R.id.NameInputPlaceholderHintTitleText)
        nameInputPlaceholderHintTitleText?.text = Editable.Factory.getInstance().newEditable(template?.title ?: "")

        recipientAccountInputLayout?.hint = getString(com.pridevo.hbklik.R.string.recipient_account_star)
        recipientAccountInputLayout?.setEndIconDrawable(com.pridevo.hbklik.R.drawable.dt_info_24px)
        recipientAccountInputPlaceholderHint = recipientAccountInputLayout!!.findViewById(com.pridevo.hbklik.R.id.NameInputPlaceholderHintTitleText)
        recipientAccountInputPlaceholderHint?.text = Editable.Factory.getInstance().newEditable(template?.destinationAccountNumberOrDestinationAccountSWIFT ?: "")

        paymentPurposesInputLayout?.hint = getString(com.pridevo.hbklik.R.string.payment_purpose)
        paymentPurposesInputLayout?.setEndIconDrawable(com.pridevo.hbklik.R.drawable.dropdown_24px)
        paymentPurposeInputPlaceholderHint = paymentPurposesInputLayout!!.findViewById(com.pridevo.hbklik.R.id.NameInputPlaceholderHintTitleText)
        // Falls back to a fixed default purpose when the template has none.
        paymentPurposeInputPlaceholderHint?.text = Editable.Factory.getInstance().newEditable(template?.paymentPurpose ?: "120-Promet robe")
        // The field is not focusable, so a tap opens the purpose sheet instead of the keyboard.
        // The chosen value is written back in onPaymentPurposeChosen.
        paymentPurposesInputLayout?.editText?.isFocusable = false
        paymentPurposesInputLayout?.editText?.isFocusableInTouchMode = false
        paymentPurposesInputLayout?.editText?.setOnClickListener {
            paymentPurposesFragment = PaymentPurposesBottomSheetFragment()
            paymentPurposesFragment!!.show(supportFragmentManager, paymentPurposesFragment?.tag)
        }

        editModelInputLayout?.hint = "Model"
        modelOneEditText = editModelInputLayout!!.findViewById(com.pridevo.hbklik.R.id.NameInputPlaceholderHintTitleText)
        modelOneEditText?.text = Editable.Factory.getInstance().newEditable(template?.debitModelNumberOrDestinationAccountAddress ?: "")

        // Digits only, with a length filter of two. Typing "123" leaves "12" in the field.
        modelOneEditText?.inputType = InputType.TYPE_CLASS_NUMBER
        modelOneEditText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(2))

        editReferenceModel?.hint = getString(com.pridevo.hbklik.R.string.payment_reference_number)
        referenceNumberEditText = editReferenceModel!!.findViewById(com.pridevo.hbklik.R.id.NameInputPlaceholderHintTitleText)
        referenceNumberEditText?.text = Editable.Factory.getInstance().newEditable(template?.debitNumberOrDestinationAccountCity ?: "")

        editModelTwo?.hint = "Model"
        modelTwoEditText = editModelTwo!!.findViewById(com.pridevo.hbklik.R.id.NameInputPlaceholderHintTitleText)
        modelTwoEditText?.text = Editable.Factory.getInstance().newEditable(template?.creditModelNumberOrDestinationIBAN ?: "")
        modelTwoEditText?.inputType = InputType.TYPE_CLASS_NUMBER
        modelTwoEditText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(2))

        editReferenceModelTwo?.hint = getString(com.pridevo.hbklik.R.string.approval_reference_number)
        approvalReferenceNumberEditText = editReferenceModelTwo!!.findViewById(com.pridevo.hbklik.R.id.NameInputPlaceholderHintTitleText)
        approvalReferenceNumberEditText?.text = Editable.Factory.getInstance().newEditable(template?.creditNumberOrDestinationAccountName ?: "")

        // Each of these six watchers runs the same save-button check after every change, so the
        // button state always follows the latest text.
        nameInputPlaceholderHintTitleText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                updateSaveButtonColorChange()
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        recipientAccountInputPlaceholderHint?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                updateSaveButtonColorChange()
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        modelOneEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                updateSaveButtonColorChange()
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        referenceNumberEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                updateSaveButtonColorChange()
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        modelTwoEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                updateSaveButtonColorChange()
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        approvalReferenceNumberEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                updateSaveButtonColorChange()
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Opens the payment screen prefilled with this template under request code 8. A RESULT_OK
        // coming back closes this screen too, in onActivityResult.
        addTransactionButton?.setOnClickListener {
            val templateIntent = Intent(this@TemplateReviewDomesticActivity, PaymentDomesticPatternActivity::class.java)
                .putExtra("saveByTemplateBtnVisibility", false)
                .putExtra("templatePassed", this@TemplateReviewDomesticActivity.template)
            startActivityForResult(templateIntent, 8)
        }

        saveTemplateButton?.setOnClickListener {
            // A new color is serialized only when the chosen index differs from the original.
            // Example: the template starts at index 2 and the user picks 4, so the gradient at 4
            // becomes JSON. If the user goes back to 2, the stored color string is reused
            // unchanged.
            if (saveChangesInTemplate != origColorState) {
                val selectedPatternIndex = listPattern.indexOfFirst { it.isSelected == true }
                colorPatternSelected = RGBAColorObj(Utils.getGradientColors(selectedPatternIndex))
                colorName = Gson().toJson(this@TemplateReviewDomesticActivity.colorPatternSelected)
            } else {
                colorName = template?.colorCustomization.toString()
            }

            // Argument order follows the update type's constructor: id, title, then the model and
            // reference values, payment purpose, source account, recipient account and color.
            val paymentPatternUpdateDTObject = DomesticPaymentTemplateUpdateDT(
                this@TemplateReviewDomesticActivity.template?.id,
                nameInputPlaceholderHintTitleText?.text.toString(),
                modelTwoEditText?.text.toString(),
                approvalReferenceNumberEditText?.text.toString(),
                modelOneEditText?.text.toString(),
                referenceNumberEditText?.text.toString(),
                paymentPurposeInputPlaceholderHint?.text.toString(),
                updatedSourceAccountNumber,
                recipientAccountInputPlaceholderHint?.text.toString(),
                colorName
            )

            // Clears any error shown on the three required layouts before they are checked again.
            Utils.clearLayoutError(this@TemplateReviewDomesticActivity, nameInputLayout)
            Utils.clearLayoutError(this@TemplateReviewDomesticActivity, recipientAccountInputLayout)
            Utils.clearLayoutError(this@TemplateReviewDomesticActivity, paymentPurposesInputLayout)

            val validationResult = Utils.hasEmptyField(listOf(
                nameInputPlaceholderHintTitleText,
                recipientAccountInputPlaceholderHint,
                paymentPurposeInputPlaceholderHint
            ))

            // A confirmation dialog is shown only when the check returns exactly false. The update
            // request is not sent from here; onDeleteClick builds it again and sends it.
            if (validationResult == false) {
                this@TemplateReviewDomesticActivity.updateTemplateDialog.show(supportFragmentManager, "TAG")
            }
        }

        // Cleared first so that a repeated call does not append the seven entries twice. List
        // positions 0 to 6 are the indexes compared with Utils.getColorIndex and passed to
        // Utils.getGradientColors.
        listPattern.clear()
        listPattern.add(LMBPattern("blue", getDrawable(com.pridevo.hbklik.R.drawable.shape_circle_blueish_gradient)))
        listPattern.add(LMBPattern("green", getDrawable(com.pridevo.hbklik.R.drawable.second_template_gradient)))
        listPattern.add(LMBPattern("pink", getDrawable(com.pridevo.hbklik.R.drawable.third_template_gradient)))
        listPattern.add(LMBPattern("greenBlue", getDrawable(com.pridevo.hbklik.R.drawable.dt_blue_pattern_gradient)))
        listPattern.add(LMBPattern("purpleBlue", getDrawable(com.pridevo.hbklik.R.drawable.fifth_template_gradient)))
        listPattern.add(LMBPattern("orangeRed", getDrawable(com.pridevo.hbklik.R.drawable.sixth_template_gradient)))
        listPattern.add(LMBPattern("yellowRed", getDrawable(com.pridevo.hbklik.R.drawable.dt_orange_oval_pattern_gradient)))

        // The template's color index must fall within the seven entries added above, or this
        // indexing throws.
        listPattern[Utils.getColorIndex(this.template?.colorCustomization)].isSelected = true

        patternRecycler!!.adapter = GradientPatternAdapter(this, listPattern, this@TemplateReviewDomesticActivity)

        setupTab()
    }

    /**
     * Adds one placeholder item so the pager has a page before accounts arrive. showAccountList
     * clears it when the real list comes in.
     */
    private fun setupTab() {
        // Placeholder item while no accounts are loaded
        if (accountItemList.isEmpty()) {
            accountItemList.add(LMBAccountItem(-99999))
        }

        viewPager?.adapter = accountPagerAdapter
        accountPagerAdapter.notifyDataSetChanged()
    }

    /**
     * Each flag is true when the field still equals its stored original, so fieldsUnchanged is
     * true only if all seven match. Example: the title changes from "Rent" to "Rent2", nameChanged
     * becomes false, fieldsUnchanged false, and the button is enabled.
     */
    private fun updateSaveButtonColorChange() {
        val nameChanged = originalName == nameInputPlaceholderHintTitleText?.text?.toString()
        val recipientChanged = originalRecipientAccount == recipientAccountInputPlaceholderHint?.text?.toString()
        val paymentPurposeChanged = originalPaymentPurpose == paymentPurposeInputPlaceholderHint?.text.toString()
        val creditModelChanged = originalCreditModel == modelTwoEditText?.text.toString()
        val creditNameChanged = originalCreditName == approvalReferenceNumberEditText?.text.toString()
        val debitModelChanged = originalDebitModel == modelOneEditText?.text.toString()
        val debitReferenceChanged = originalDebitCity == referenceNumberEditText?.text.toString()

        val fieldsUnchanged = nameChanged &&
                recipientChanged &&
                paymentPurposeChanged &&
                creditModelChanged &&
                creditNameChanged &&
                debitModelChanged &&
                debitReferenceChanged

        // onSelectionChanged stores -1 when no pattern is selected. The any() test keeps that case
        // from counting as a color change.
        val colorChanged = origColorState != this.saveChangesInTemplate &&
                this.listPattern.any { it.isSelected == true }

        // The source account counts as edited only when a selected account differs from the
        // template's own, because saving the same account would change nothing.
        val accountChanged = accountSelected &&
                selectedAccountItem?.accountNumber != this.template?.sourceAccountNumber

        // Any text, color or account difference enables the button. Otherwise it is disabled
        // and greyed out, so undoing an edit disables it again.
        if (!fieldsUnchanged || colorChanged || accountChanged) {
            saveTemplateButton?.isEnabled = true
            saveTemplateButton?.setTextColor(resources.getColor(com.pridevo.hbklik.R.color.newPaymentGradientStart))
            saveTemplateButton?.setBackgroundResource(com.pridevo.hbklik.R.drawable.shape_dt_rect_pink_button_gradient_24_rad)
        } else {
            saveTemplateButton?.isEnabled = false
            saveTemplateButton?.setBackgroundResource(com.pridevo.hbklik.R.drawable.inactive_btn_background)
            saveTemplateButton?.setTextColor(resources.getColor(com.pridevo.hbklik.R.color.smallTitleGray))
        }
    }

    /**
     * Takes the toolbar from the layout, hides its default title in favor of its own title view,
     * shows the up arrow and makes the right-hand area open the delete confirmation.
     */
    private fun initToolbar() {
        toolbar = findViewById(com.pridevo.hbklik.R.id.template_review_domestic_toolbar)
        companyTitle = toolbar?.findViewById(com.pridevo.hbklik.R.id.template_review_domestic_toolbar_title)
        rightClickArea = toolbar?.findViewById(com.pridevo.hbklik.R.id.template_toolbar_right_click_area)
        setSupportActionBar(this.toolbar)

        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setupToolbar(
            toolbar,
            com.pridevo.hbklik.R.color.colorBackgroundPrimary,
            companyTitle,
            com.pridevo.hbklik.R.string.template_details,
            com.pridevo.hbklik.R.color.colorHeaderPrimary,
            com.pridevo.hbklik.R.drawable.icn_back,
            false
        )

        rightClickArea?.setOnClickListener {
            deleteTemplateDialog.show(supportFragmentManager, "TAG")
        }
    }

    /**
     * Every element must be an AccountListDT, or the cast inside the filter throws. Only items of
     * type DOMESTIC are kept, and the one whose number equals the template's source account is
     * marked selected. Example: with accounts A and B and a template source of B, only B's item
     * has isSelected true.
     */
    private fun convertDomesticAccounts(originalList: List<*>): List<LMBAccountItem> {
        @Suppress("UNCHECKED_CAST")
        val filteredList = originalList.filter {
            "DOMESTIC" == (it as AccountListDT).type
        } as List<AccountListDT>

        return filteredList.map { accountListDT ->
            LMBAccountItem().apply {
                accountId = accountListDT.id
                currentAmount = accountListDT.availableAmount.toString()
                accountItemId = 1
                transactionTitle = accountListDT.name
                accountNumber = accountListDT.number
                accountCurrency = accountListDT.currency
                transactionAddress = ""
                transactionDate = ""
                transactionAmount = accountListDT.availableAmount.toString()
                flow = ""
                isSelected = template?.sourceAccountNumber == accountListDT.number
                accountType = accountListDT.name
            }
        }.toMutableList()
    }

    /**
     * Shows the same delete confirmation as the toolbar's right-hand area.
     */
    override fun onDeleteTemplate() {
        deleteTemplateDialog.show(supportFragmentManager, "TAG")
    }

    /**
     * The purpose field has no text watcher, so the button state is refreshed explicitly after the
     * new value is written.
     */
    override fun onPaymentPurposeChosen(selectedPaymentPurpose: String) {
        paymentPurposesFragment?.dismiss()
        paymentPurposeInputPlaceholderHint?.text =
            Editable.Factory.getInstance().newEditable(selectedPaymentPurpose)
        updateSaveButtonColorChange()
    }

    /**
     * The toolbar's up arrow behaves like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Builds the same update object as the save click and sends it to presenter.updateTemplate.
     * colorName holds whatever the last save click computed.
     */
    override fun onDeleteClick() {
        val deleteDTObject = DomesticPaymentTemplateUpdateDT(
            template?.id,
            nameInputPlaceholderHintTitleText?.text.toString(),
            modelTwoEditText?.text.toString(),
            approvalReferenceNumberEditText?.text.toString(),
            modelOneEditText?.text.toString(),
            referenceNumberEditText?.text.toString(),
            paymentPurposeInputPlaceholderHint?.text.toString(),
            updatedSourceAccountNumber,
            recipientAccountInputPlaceholderHint?.text.toString(),
            colorName
        )

        presenter?.updateTemplate(deleteDTObject)
    }

    /**
     * Asks the presenter to delete by the template's id, which is null when no template was
     * received.
     */
    override fun onDeleteConfirmed() {
        presenter?.deleteTemplate(template?.id)
    }

    /**
     * Any OK result, whatever its request code, sets OK on this screen and finishes it. Example: a
     * payment completed from request 8 closes both screens back to the caller.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            val returnIntent = Intent()
            setResult(RESULT_OK, returnIntent)
            finish()
        }
    }

    override fun showAccounts(actList: List<AccountListDT>?) {}

    override fun showTemplates2(templateList: List<DomesticPaymentTemplateGetDT>?) {}

    /**
     * Clearing first also removes the placeholder from setupTab. A null list leaves the list empty
     * and does not touch the pager.
     */
    override fun showAccountList(actList: List<AccountListDT>?) {
        accountItemList.clear()
        if (actList != null) {
            accountItemList.addAll(convertDomesticAccounts(actList))
            viewPager!!.adapter = accountPagerAdapter
            accountPagerAdapter.notifyDataSetChanged()
            // Exceptions from attaching the tab mediator are printed and do not stop the screen.
            // The tab lambda is empty, so the tabs get no text.
            try {
                TabLayoutMediator(tabLayout!!, viewPager!!) { _, _ -> }.attach()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The pager reports the new account with both positions. The button state is computed by
     * updateSaveButtonColorChange from the account choice together with the text and color edits.
     */
    override fun onAccountSelected(accountItem: LMBAccountItem, currentPosition: Int, oldPosition: Int) {
        // The save-button check reads only these fields, not accountItemList, so running it before
        // the list flags are updated below gives the same result.
        selectedAccountItem = accountItem
        updatedSourceAccountNumber = accountItem.accountNumber.toString()
        accountSelected = accountItem.isSelected
        updateSaveButtonColorChange()

        // The old position is range-checked before it is cleared. The current position is used
        // unchecked and must be a valid index into accountItemList.
        if (oldPosition >= 0 && oldPosition < accountItemList.size) {
            accountItemList[oldPosition].isSelected = false
            accountPagerAdapter.notifyItemChanged(oldPosition)
        }

        accountItemList[currentPosition].isSelected = accountItem.isSelected
        accountPagerAdapter.notifyItemChanged(currentPosition)
    }

    override fun onForeignAccountClicked(accountItem: LMBAccountItem, position: Int) {}

    /**
     * The isAdded guard stops a second tap from adding the sheet twice. showNow commits the sheet
     * immediately, so the guard holds even for a quick repeat tap.
     */
    override fun onSettingsTemplate() {
        if (!templateSettingsNameAndColorBottomSheet.isAdded) templateSettingsNameAndColorBottomSheet.showNow(supportFragmentManager, templateSettingsNameAndColorBottomSheet.tag)
    }

    /**
     * A 401 code starts the welcome screen with the task cleared, so back navigation cannot return
     * to this screen. Any other error shows the standard dialog with the mapped message and the
     * first sub-error's text.
     */
    override fun showError(error: ErrorGeneralDT?) {
        if (error?.code == "401") {
            val intent = Intent(this, WelcomeActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finish()
        } else {
            standardDialog.setTitleAndMessage(
                Utils.getErrorMessage(this, error?.code),
                error?.subErrors?.firstOrNull()?.message
            )
            standardDialog.setIconAndConfirm(null, false, getString(com.pridevo.hbklik.R.string.ok), false)
            standardDialog.show()
        }
    }

    /**
     * Only hides the keyboard. The name is read from its field again at save time.
     */
    override fun onNameSubmitted(view: View, title: String) {
        hideKeyboard(view)
    }

    /**
     * Records the first selected pattern's index, or -1 when none is selected, then re-runs the
     * save-button check.
     */
    override fun onSelectionChanged() {
        saveChangesInTemplate = listPattern.indexOfFirst { it.isSelected == true }
        updateSaveButtonColorChange()
    }

    /**
     * The order matters: the template is read first, then the stored copies and views, then
     * setupEditViewValues, which depends on all of them. The account load comes last, so
     * setupTab's placeholder exists before the list arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.pridevo.hbklik.R.layout.activity_template_review_domestic)

        ButterKnife.bind(this)

        val defaultTemplate = DomesticAndForeignMappedObject(
            1, "", "", "", "", "", "", "", "", "", "", "", "", ""
        )

        // With no extras, template stays null and every template read below falls back to an empty
        // string.
        val receivedArguments = intent.extras
        if (receivedArguments != null) {
            template = receivedArguments.getParcelable("domesticTemplate")
        }

        presenter?.setView(this)
        accountPresenter?.attachView(this)

        val dialogTitle = getString(com.pridevo.hbklik.R.string.save_changes)
        val message = getString(com.pridevo.hbklik.R.string.you_want_to_save_changes_on_this_template)
        val toastMessage = getString(com.pridevo.hbklik.R.string.changes_saved)
        val successMessage = getString(com.pridevo.hbklik.R.string.sucessfully_changes_changed)

        // Must exist before setupEditViewValues runs, because the save click handler shows it.
        updateTemplateDialog = DialogFragmentTwoTextTwoButtonAction.newInstance(dialogTitle, message, toastMessage, successMessage, true)
        patternRecycler = findViewById(com.pridevo.hbklik.R.id.activity_create_template_pattern_recyclerview)
        viewPager = findViewById(com.pridevo.hbklik.R.id.new_foreign_template_from_viewpager)
        tabLayout = findViewById(com.pridevo.hbklik.R.id.new_foreign_template_from_tab_layout)

        // Sets the lateinit source account, so the update objects can read it even when the user
        // never swipes the pager.
        updatedSourceAccountNumber = template?.sourceAccountNumber ?: ""
        templateName = template?.title ?: ""

        originalName = template?.title
        originalRecipientAccount = template?.destinationAccountNumberOrDestinationAccountSWIFT ?: ""
        originalPaymentPurpose = template?.paymentPurpose ?: ""
        originalCreditModel = template?.creditModelNumberOrDestinationIBAN ?: ""
        originalCreditName = template?.creditNumberOrDestinationAccountName ?: ""
        originalDebitModel = template?.debitModelNumberOrDestinationAccountAddress ?: ""
        originalDebitCity = template?.debitNumberOrDestinationAccountCity ?: ""

        // All of these layouts must be found before setupEditViewValues, which dereferences
        // several of them with !!.
        nameInputLayout = findViewById(com.pridevo.hbklik.R.id.include_template_name)
        recipientAccountInputLayout = findViewById(com.pridevo.hbklik.R.id.include_template_recipient_account)
        paymentPurposesInputLayout = findViewById(com.pridevo.hbklik.R.id.include_template_payment_purpose)
        domesticViewLinearLayout = findViewById(com.pridevo.hbklik.R.id.activity_template_review_domestic_edit_linear_layout_one)
        domesticViewLinearLayout2 = findViewById(com.pridevo.hbklik.R.id.activity_template_review_domestic_edit_linear_layout_two)
        editModelInputLayout = findViewById(com.pridevo.hbklik.R.id.include_activity_template_review_domestic_edit_model_one)
        editReferenceModel = findViewById(com.pridevo.hbklik.R.id.include_activity_template_review_domestic_edit_reference_number)
        editModelTwo = findViewById(com.pridevo.hbklik.R.id.include_activity_template_review_domestic_edit_model_two)
        editReferenceModelTwo = findViewById(com.pridevo.hbklik.R.id.include_activity_template_review_domestic_edit_reference_number_two)
        saveTemplateButton = findViewById(com.pridevo.hbklik.R.id.template_save_button)
        addTransactionButton = findViewById(com.pridevo.hbklik.R.id.template_pay_by_template_button)

        setupEditViewValues()

        // Requests active domestic accounts. The result arrives through showAccountList and
        // replaces the placeholder page.
        accountPresenter?.loadAccountList(
            listOf("DOMESTIC"),
            "ACTIVE",
            0,
            9999999,
            ArrayList()
        )
    }
}
