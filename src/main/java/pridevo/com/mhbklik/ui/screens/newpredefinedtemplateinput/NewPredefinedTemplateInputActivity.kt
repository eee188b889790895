/*
 * Lets the user turn one predefined payment template into a new domestic payment template. On
 * start the activity asks one presenter for active domestic accounts and the other for the
 * templates matching the passed id. The accounts fill a pager, and the templates become the
 * choices in an operator bottom sheet. Choosing an operator shows up to four more input fields and
 * seeds the shared templateValues object with default values. Choosing an account sets the source
 * account and turns the Next button on or off. Next validates the visible fields, copies what was
 * typed into templateValues and hands it to CreateTemplatePatternActivity, and a successful result
 * from there closes this screen with RESULT_OK.
 */
package pridevo.com.mhbklik.ui.screens.newpredefinedtemplateinput

import pridevo.com.mhbklik.data.models.aa_dt.domestic_template.get_domestic_template.DomesticPaymentTemplateGetDT
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2

import butterknife.ButterKnife

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import com.pridevo.hbklik.R

import javax.inject.Inject

import pridevo.com.mhbklik.data.models.aa_dt.AccountListDT
import pridevo.com.mhbklik.data.models.aa_dt.ChooseOperator
import pridevo.com.mhbklik.data.models.aa_dt.PredefinedTemplateFieldDetailsDT
import pridevo.com.mhbklik.data.models.aa_dt.PredefinedTemplateFormattedDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.aa_dt.domestic_template.create_domestic_template.DomesticPaymentTemplateCreateDT
import pridevo.com.mhbklik.data.models.main.accounts.LMBAccountItem
import pridevo.com.mhbklik.ui.adapters.paymentinternal.PaymentInternalAccountPagerAdapter
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.adapter.ChooseOperatorBottomSheetAdapter
import pridevo.com.mhbklik.ui.screens.createtemplatepattern.CreateTemplatePatternActivity
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.paymentdomesticpattern.GetAccountContract
import pridevo.com.mhbklik.ui.screens.paymentdomesticpattern.GetAccountPresenterImpl
import pridevo.com.mhbklik.ui.screens.paymentdomesticservicepattern.PredefinedTemplateSingleContract
import pridevo.com.mhbklik.ui.screens.paymentdomesticservicepattern.PredefinedTemplateSinglePresenterImpl
import pridevo.com.mhbklik.ui.screens.paymentpurposes.ChooseOperatorBottomSheetFragment
import pridevo.com.mhbklik.util.Utils
import pridevo.com.mhbklik.util.managers.AccountsManager
import pridevo.com.mhbklik.util.managers.UserManager

class NewPredefinedTemplateInputActivity : BaseActivity(),
    PaymentInternalAccountPagerAdapter.PaymentInternalAccountPagerInterface,
    GetAccountContract.View, ChooseOperatorBottomSheetAdapter.ChosenPaymentPurpose,
    PredefinedTemplateSingleContract.View {

    @JvmField
    @Inject
    var userManager: UserManager? = null

    /**
     * Set by showTemplates and searched by id in onOperatorChosen; it stays null until the
     * presenter delivers templates, and while it is null choosing an operator fills no fields.
     */
    private var templateList: List<PredefinedTemplateFormattedDT>? = null
    private var chooseOperatorFragment: ChooseOperatorBottomSheetFragment? = null

    @JvmField
    @Inject
    var singleTemplatePresenter: PredefinedTemplateSinglePresenterImpl? = null

    @JvmField
    @Inject
    var accountPresenter: GetAccountPresenterImpl? = null

    /**
     * Read from the "passedId" intent extra in onCreate, with "" when the extra is missing, and
     * sent as the only id in the template request.
     */
    private lateinit var passedId: String
    private lateinit var passedTextFieldHint: String


    private lateinit var chooseOperatorLayout: TextInputLayout
    private lateinit var chooseOperatorInputText: TextInputEditText
    private lateinit var secondLayout: TextInputLayout
    private lateinit var secondInputText: TextInputEditText
    private lateinit var thirdLayout: TextInputLayout
    private lateinit var thirdInputText: TextInputEditText
    private lateinit var fourthLayout: TextInputLayout
    private lateinit var fourthInputText: TextInputEditText
    private lateinit var fifthLayout: TextInputLayout
    private lateinit var fifthInputText: TextInputEditText

    private var toolbarTitle: TextView? = null
    private var toolbar: Toolbar? = null
    private var nextButton: AppCompatButton? = null
    private var viewPager: ViewPager2? = null
    private var tabLayout: TabLayout? = null

    private var selectedAccountItem: LMBAccountItem? = null
    private var isAccountSelected = false

    private var screenTitle: String = ""

    /**
     * Replaced with an empty object (keeping the chosen source account) each time an operator is
     * picked in fillSingleFields, then filled in place by setTemplateField, onAccountSelected and
     * collectFieldValues, and passed whole as the "domesticTemplateValues" extra.
     */
    private var templateValues = DomesticPaymentTemplateCreateDT("", "", "", "", "", "", "", "", "")


    /**
     * Layouts and inputs that Next checks. They always start with the operator field, and
     * fillSingleFields rebuilds them to match the fields that are currently visible.
     */
    private var selectedLayouts: MutableList<TextInputLayout> = mutableListOf()
    private var selectedInputs: MutableList<TextInputEditText> = mutableListOf()

    private var isNextEnabled: Boolean = false

    /**
     * Keys of the display fields shown in the second to fifth inputs. They are not cleared when
     * another operator is chosen, but collectFieldValues reads a key only while its layout is
     * visible, and a layout becomes visible only when its key is set in the same fillSingleFields
     * call.
     */
    private var secondFieldKey: String = ""
    private var thirdFieldKey: String = ""
    private var fourthFieldKey: String = ""
    private var fifthFieldKey: String = ""

    private var accountItems: MutableList<LMBAccountItem> =
        mutableListOf()

    /**
     * Built from accountItems itself, so the code changes that list in place and then notifies
     * this adapter, rather than assigning a new list.
     */
    private var accountPagerAdapter =
        PaymentInternalAccountPagerAdapter(this, accountItems, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_new_predefined_template_input)
        ButterKnife.bind(this)

        viewPager = findViewById(R.id.new_domestic_template_from_viewpager)
        tabLayout = findViewById(R.id.new_domestic_template_from_tab_layout)


        // Both presenters must be attached before the two requests below, because their results
        // come back through this activity's View callbacks.
        singleTemplatePresenter?.attachView(this)
        accountPresenter?.attachView(this)

        accountPresenter?.loadAccountList(
            listOf("DOMESTIC"),
            "ACTIVE",
            0,
            99999,
            mutableListOf<String?>()
        )


        screenTitle = intent.getStringExtra("title") ?: ""
        passedId = intent.getStringExtra("passedId") ?: ""
        passedTextFieldHint = intent.getStringExtra("passedTextFieldHint") ?: ""

        // Requests the templates for passedId; the result arrives in showTemplates, which also
        // builds the operator choices.
        singleTemplatePresenter?.fetchTemplates(
            listOf(passedId),
            listOf("EQUAL"),
            "ME",
            0,
            30,
            null
        )

        chooseOperatorLayout = findViewById(R.id.include_choose_operator)
        secondLayout = findViewById(R.id.include_choose_second_include)
        thirdLayout = findViewById(R.id.include_choose_third_include)
        fourthLayout = findViewById(R.id.include_choose_fourth_include)
        fifthLayout = findViewById(R.id.include_choose_fifth_include)


        chooseOperatorInputText =
            chooseOperatorLayout.findViewById(R.id.NameInputPlaceholderHintTitleText)
        secondInputText = secondLayout.findViewById(R.id.NameInputPlaceholderHintTitleText)
        thirdInputText = thirdLayout.findViewById(R.id.NameInputPlaceholderHintTitleText)
        fourthInputText = fourthLayout.findViewById(R.id.NameInputPlaceholderHintTitleText)
        fifthInputText = fifthLayout.findViewById(R.id.NameInputPlaceholderHintTitleText)

        // The operator field takes its hint from the caller. The other fields get theirs from the
        // chosen template's placeholders.
        chooseOperatorLayout.hint = passedTextFieldHint

        setupViews()

    }

    private fun setupViews() {

        // Clears the operator field, so Next fails its empty-field check until an operator is
        // chosen.
        chooseOperatorInputText.text = Editable.Factory.getInstance()
            .newEditable("")

        // Toolbar init
        toolbar = findViewById(R.id.activity_payment_domestic_account_toolbar)
        toolbarTitle =
            toolbar?.findViewById(R.id.activity_payment_domestic_service_pattern_toolbar_title)

        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Toolbar setup
        setupToolbarWithTitle(
            toolbar,
            R.color.colorBackgroundPrimary,
            toolbarTitle,
            screenTitle,
            R.color.colorHeaderPrimary,
            R.drawable.icn_back,
            false,
        )

        // Shows the pager at once, before showAccountList replaces its data.
        viewPager?.adapter = accountPagerAdapter
        accountPagerAdapter.notifyDataSetChanged()

        try {
            TabLayoutMediator(
                tabLayout!!, viewPager!!
            ) { tab, position ->
                configureTab(tab, position)
            }.attach()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Puts a placeholder item in the pager if no accounts have arrived yet.
        refreshAccountPager()

        // Only the operator field is checked until a template adds more fields.
        selectedLayouts.add(chooseOperatorLayout)
        selectedInputs.add(chooseOperatorInputText)


        nextButton = findViewById(R.id.fragment_payments_internal_single_transaction_next_btn)
        nextButton?.setOnClickListener { onNextClicked(it) }

        // The operator field cannot take focus, so a tap opens the bottom sheet instead of the
        // keyboard. Its text changes only through onOperatorChosen.
        chooseOperatorLayout.editText?.isFocusable = false
        chooseOperatorLayout.editText?.isFocusableInTouchMode = false
        chooseOperatorLayout.setEndIconDrawable(R.drawable.dropdown_24px)
        chooseOperatorLayout.editText?.setOnClickListener { view -> onChooseOperatorClicked(view) }
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
    }

    /**
     * Marks each required layout through Utils.validateRequired. It goes on only when
     * Utils.hasEmptyField reports no empty input among the fields in selectedInputs. Typed values
     * are copied into templateValues just before it is put into the intent, so the extra carries
     * what is on screen.
     */
    private fun onNextClicked(view: View) {

        for (layout in selectedLayouts) {
            Utils.validateRequired(this, layout)
        }

        if (Utils.hasEmptyField(selectedInputs) == false) {
            collectFieldValues()
            // Request code 8. onActivityResult does not check the code; any RESULT_OK coming back
            // closes this activity.
            startActivityForResult(Intent(this, CreateTemplatePatternActivity::class.java).putExtra("domesticTemplateValues", templateValues), 8)
        }

    }

    private fun onChooseOperatorClicked(view: View) {
        chooseOperatorFragment = ChooseOperatorBottomSheetFragment(this)
        chooseOperatorFragment?.show(supportFragmentManager, chooseOperatorFragment?.tag)
    }

    /**
     * Resets the form for a newly chosen template. Index 0 of displayFields is never read here,
     * because the operator field shows the chosen title instead. Each later index opens the next
     * layout only if all earlier ones exist. For example, with 3 display fields, indices 1 and 2
     * fill the second and third layouts, and the fourth and fifth stay hidden. Each shown field's
     * defaultValue is written into templateValues, but the input boxes themselves are not
     * pre-filled.
     */
    private fun fillSingleFields(dt: PredefinedTemplateFormattedDT) {

        secondLayout.visibility = View.GONE
        thirdLayout.visibility = View.GONE
        fourthLayout.visibility = View.GONE
        fifthLayout.visibility = View.GONE
        selectedLayouts = mutableListOf(chooseOperatorLayout)
        selectedInputs = mutableListOf(chooseOperatorInputText)
        // A new object drops every value from the previously chosen template. The source account
        // is then carried over from the pager selection, or set to "" if no account has been
        // selected.
        templateValues = DomesticPaymentTemplateCreateDT("", "", "", "", "", "", "", "", "")
        templateValues.sourceAccountNumber = selectedAccountItem?.accountNumber ?: ""

        if (dt.displayFields.size >= 2) {
            // A cast that fails throws ClassCastException; an element that is not a
            // PredefinedTemplateFieldDetailsDT is not skipped.
            val secondField = dt.displayFields[1] as PredefinedTemplateFieldDetailsDT
            setTemplateField(secondField.key, secondField.defaultValue)
            secondLayout.visibility = View.VISIBLE
            secondLayout.hint = secondField.placeholder
            secondFieldKey = secondField.key
            selectedLayouts.add(secondLayout)
            selectedInputs.add(secondInputText)

            if (dt.displayFields.size >= 3) {
                val thirdField = dt.displayFields[2] as PredefinedTemplateFieldDetailsDT
                setTemplateField(thirdField.key, thirdField.defaultValue)
                thirdLayout.visibility = View.VISIBLE
                thirdLayout.hint = thirdField.placeholder
                thirdFieldKey = thirdField.key
                selectedLayouts.add(thirdLayout)
                selectedInputs.add(thirdInputText)

                if (dt.displayFields.size >= 4) {
                    val fourthField = dt.displayFields[3] as PredefinedTemplateFieldDetailsDT
                    setTemplateField(fourthField.key, fourthField.defaultValue)
                    fourthLayout.visibility = View.VISIBLE
                    fourthLayout.hint = fourthField.placeholder
                    fourthFieldKey = fourthField.key
                    selectedLayouts.add(fourthLayout)
                    selectedInputs.add(fourthInputText)

                    if (dt.displayFields.size >= 5) {
                        val fifthField = dt.displayFields[4] as PredefinedTemplateFieldDetailsDT
                        setTemplateField(fifthField.key, fifthField.defaultValue)
                        fifthLayout.visibility = View.VISIBLE
                        fifthLayout.hint = fifthField.placeholder
                        fifthFieldKey = fifthField.key
                        selectedLayouts.add(fifthLayout)
                        selectedInputs.add(fifthInputText)

                    }
                }
            }
        }
    }

    /**
     * Writes the defaults of fields the user never sees. onOperatorChosen runs this after
     * fillSingleFields, so a hidden default overrides a display default with the same key, and it
     * is not lost when fillSingleFields replaces templateValues.
     */
    private fun fillHiddenFields(dt: PredefinedTemplateFormattedDT) {
        for (field in dt.hiddenFields) {
            setTemplateField(field.key, field.defaultValue)
        }
    }


    /**
     * Sends a value to the matching templateValues property by key. Any key not listed below is
     * silently ignored, so that field never reaches the created template.
     */
    private fun setTemplateField(key: String, value: String) {
        when (key) {
            "creditNumber" -> templateValues.creditNumber = value
            "paymentPurpose" -> templateValues.paymentPurpose = value
            "destinationAccountNumber" -> templateValues.destinationAccountNumber = value
            "sourceAccountNumber" -> templateValues.sourceAccountNumber = value
            "debitModelNumber" -> templateValues.debitModelNumber = value
            "creditModelNumber" -> templateValues.creditModelNumber = value
            "debitNumber" -> templateValues.debitNumber = value
        }
    }

    /**
     * Runs only from Next, so typed text replaces the defaults written by fillSingleFields. Hidden
     * layouts are skipped, so their stale keys from an earlier template are never written.
     */
    private fun collectFieldValues() {

        if (secondLayout.visibility == View.VISIBLE) {
            setTemplateField(secondFieldKey, secondInputText.text.toString())
        }
        if (thirdLayout.visibility == View.VISIBLE) {
            setTemplateField(thirdFieldKey, thirdInputText.text.toString())
        }
        if (fourthLayout.visibility == View.VISIBLE) {
            setTemplateField(fourthFieldKey, fourthInputText.text.toString())
        }
        if (fifthLayout.visibility == View.VISIBLE) {
            setTemplateField(fifthFieldKey, fifthInputText.text.toString())
        }
    }

    /**
     * Keeps accounts whose type is exactly "DOMESTIC" and maps each one to a pager item. The
     * available amount, turned into text, becomes both currentAmount and transactionAmount. The
     * account name is used as both the title and accountType. Every item gets accountItemId 1 and
     * starts unselected. A list with no domestic accounts gives an empty result.
     */
    private fun filterDomesticAccounts(accounts: List<AccountListDT>): List<LMBAccountItem> {
        val filteredAccounts: MutableList<LMBAccountItem> = ArrayList()

        // Filter only DOMESTIC accounts
        val domesticAccounts =
            accounts.filter { account: AccountListDT ->
                "DOMESTIC" == account.type
            }

        // Transform AccountListDT into LMBAccountItem
        domesticAccounts.forEachIndexed { index, account ->
            val item: LMBAccountItem = LMBAccountItem()
            item.accountId = account.id
            item.currentAmount = account.availableAmount.toString()
            item.accountItemId = 1
            item.transactionTitle = account.name
            item.accountNumber = account.number
            item.accountCurrency = account.currency
            item.transactionAddress = ""
            item.transactionDate = ""
            item.transactionAmount = account.availableAmount.toString()
            item.flow = ""
            item.isSelected = false
            item.accountType = account.name

            filteredAccounts.add(item)
        }

        return ArrayList<LMBAccountItem>(filteredAccounts)
    }


    private fun configureAccountTab(tab: TabLayout.Tab, position: Int) {
    }

    private fun refreshAccountPager() {
        // Placeholder item while no accounts are loaded
        if (accountItems.isEmpty()) {
            // Only added while the list is empty; showAccountList clears it before adding real
            // accounts.
            accountItems.add(LMBAccountItem(-99999))
        }
        viewPager?.adapter = accountPagerAdapter
        accountPagerAdapter.notifyDataSetChanged()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Copies the account number into templateValues at once, so the value is kept even if no
     * operator is chosen afterwards. The Next button follows the item's isSelected flag. The old
     * position is cleared only when it is a valid index, but position is used without a check. For
     * example, previousPosition 0 and position 2 clear item 0 and then set item 2 to the incoming
     * flag, with both items redrawn.
     */
    override fun onAccountSelected(accountItem: LMBAccountItem, position: Int, previousPosition: Int) {

        selectedAccountItem = accountItem
        templateValues.sourceAccountNumber = accountItem.accountNumber
        isAccountSelected = accountItem.isSelected
        if (isAccountSelected) {
            nextButton?.isEnabled = true
            nextButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
        } else {
            nextButton?.isEnabled = false
            nextButton?.setBackgroundResource(R.drawable.inactive_btn_background)
        }


        if (previousPosition >= 0 && previousPosition < accountItems.size) {
            accountItems[previousPosition].isSelected = false
            accountPagerAdapter.notifyItemChanged(previousPosition)
        }

        accountItems[position].isSelected = accountItem.isSelected
        accountPagerAdapter.notifyItemChanged(position)

    }


    override fun showAccounts(list: List<AccountListDT>?) {
    }


    /**
     * The chosen title goes into the operator field first, so its required check passes. The form
     * is then rebuilt from the template whose id, turned into text, equals the chosen id.
     */
    override fun onOperatorChosen(
        selectedPaymentPurpose: String,
        selectedChooseOperatorId: String
    ) {
        chooseOperatorFragment?.dismiss()

        chooseOperatorInputText.text = Editable.Factory.getInstance()
            .newEditable(selectedPaymentPurpose)

        val selectedTemplate =
            templateList?.first { it.id.toString() == selectedChooseOperatorId }

        if (selectedTemplate != null) {
            fillSingleFields(selectedTemplate)
        }

        if (selectedTemplate != null) {
            fillHiddenFields(selectedTemplate)
        }

    }

    override fun showTemplates2(list: List<DomesticPaymentTemplateGetDT>?) {

    }

    /**
     * A code of exactly "401" ends the session. The app goes to WelcomeActivity in a new, cleared
     * task, and this screen finishes without showing a dialog. Any other error shows a dialog
     * built from the code's message and the first sub-error's message, if there is one.
     */
    override fun showError(errorGeneralDT: ErrorGeneralDT?) {
        if (errorGeneralDT?.code == "401") {
            val intent = Intent(this, WelcomeActivity::class.java)
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
            return
        }
        standardDialog.setTitleAndMessage(
            Utils.getErrorMessage(this, errorGeneralDT?.code),
            errorGeneralDT?.subErrors?.getOrNull(0)?.message
        )
        standardDialog.setIconAndConfirm(
            null, false, getString(R.string.ok), false
        )
        standardDialog.show()
    }

    /**
     * Replaces AccountsManager's shared otherAccounts with one ChooseOperator per template, using
     * the template id as text. The title is the meTranslation when userManager.getToken() equals
     * "sr_ME". Otherwise, including when userManager is null, the enTranslation is used. A null
     * list leaves otherAccounts empty.
     */
    override fun showTemplates(list: MutableList<PredefinedTemplateFormattedDT>?) {

        templateList = list

        AccountsManager.getInstance().otherAccounts = mutableListOf<ChooseOperator>()

        list?.forEach {
            AccountsManager.getInstance().otherAccounts.add(
                ChooseOperator(
                    it.id.toString(),
                    if (userManager?.getToken() == "sr_ME") it.titleTranslationKey.meTranslation else it.titleTranslationKey.enTranslation
                )

            )
        }
    }

    override fun onForeignAccountClicked(paymentInternalAccountItem: LMBAccountItem, position: Int){
    }



    /**
     * Clears the pager's list, placeholder included, before adding the filtered domestic accounts.
     * The adapter is set again and fully notified, because the list was changed in place.
     */
    override fun showAccountList(list: List<AccountListDT>?) {
        accountItems.clear()
        if (list != null) {
            accountItems.addAll(filterDomesticAccounts(list))
            viewPager!!.adapter = accountPagerAdapter
            accountPagerAdapter.notifyDataSetChanged()

            try {
                TabLayoutMediator(
                    tabLayout!!, viewPager!!
                ) { tab, position ->
                    configureAccountTab(tab, position)
                }.attach()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes success back to the caller with an empty intent. A cancel or any other result
        // keeps this screen open for another try.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }


    override fun onDestroy() {
        // Detaches the template presenter before the base class tears down the activity.
        singleTemplatePresenter?.detach()
        super.onDestroy()
    }

}
