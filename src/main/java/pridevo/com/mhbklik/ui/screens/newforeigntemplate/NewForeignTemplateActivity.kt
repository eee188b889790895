/*
 * Lets the user create a foreign payment template from a form that is prefilled from a
 * ForeignPaymentTemplateCreateDT passed in the launching intent. onCreate reads that object, binds
 * the views, fills every field through initViews and then asks the account presenter for active
 * FOREIGN accounts. showAccountList turns those accounts into pager items and wires the next
 * button, which validates the form and starts the pattern screen with request code 8. Bottom-sheet
 * pickers report their choices back through the adapter callbacks. The accountItems list is shared
 * with the pager adapter, and savedTransactionForTemplateCreate must be set before initViews or
 * filterForeignAccounts read it.
 */
package pridevo.com.mhbklik.ui.screens.newforeigntemplate

import pridevo.com.mhbklik.data.models.aa_dt.domestic_template.get_domestic_template.DomesticPaymentTemplateGetDT
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import androidx.viewpager2.widget.ViewPager2
import com.pridevo.hbklik.R
import javax.inject.Inject
import pridevo.com.mhbklik.data.models.aa_dt.AccountListDT
import pridevo.com.mhbklik.data.models.aa_dt.BankContent
import pridevo.com.mhbklik.data.models.aa_dt.CountryDTContent
import pridevo.com.mhbklik.data.models.aa_dt.ForeignPaymentTemplateCreateDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.main.accounts.LMBAccountItem
import pridevo.com.mhbklik.ui.adapters.paymentinternal.PaymentInternalAccountPagerAdapter
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.adapter.CountriesBottomSheetAdapter
import pridevo.com.mhbklik.ui.custom.adapter.ListOfExpenseTypesBottomSheetAdapter
import pridevo.com.mhbklik.ui.custom.adapter.ListOfItemsBottomSheetAdapter
import pridevo.com.mhbklik.ui.custom.adapter.SwiftCodeBankBottomSheetAdapter
import pridevo.com.mhbklik.ui.screens.countries.CountriesContract
import pridevo.com.mhbklik.ui.screens.countries.CountriesPresenterImpl
import pridevo.com.mhbklik.ui.screens.createtemplatepattern.CreateForeignTemplatePatternActivity
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.mapdt.BanksContract
import pridevo.com.mhbklik.ui.screens.mapdt.BanksPresenterImpl
import pridevo.com.mhbklik.ui.screens.paymentdomesticpattern.GetAccountContract
import pridevo.com.mhbklik.ui.screens.paymentdomesticpattern.GetAccountPresenterImpl
import pridevo.com.mhbklik.ui.screens.paymentpurposes.CountriesBottomSheetFragment
import pridevo.com.mhbklik.ui.screens.paymentpurposes.ExpenseTypesBottomSheetFragment
import pridevo.com.mhbklik.ui.screens.paymentpurposes.PaymentBasisBottomSheetFragment
import pridevo.com.mhbklik.ui.screens.paymentpurposes.SWIFTCodeBanksBottomSheetFragment
import pridevo.com.mhbklik.util.Utils
import pridevo.com.mhbklik.util.managers.AccountsManager

/**
 * Acts as the view for the template and account presenters, as the presenter provider for the bank
 * and country sheets, and as the listener for the pager adapter and for every bottom-sheet
 * adapter, so all picker results come back as calls on this activity.
 */
class NewForeignTemplateActivity : BaseActivity(), NewForeignTemplateContract.View, CountriesBottomSheetAdapter.ChosenCountry, ListOfExpenseTypesBottomSheetAdapter.ChosenExpenseType, GetAccountContract.View, PaymentInternalAccountPagerAdapter.PaymentInternalAccountPagerInterface, SwiftCodeBankBottomSheetAdapter.ChosenSwiftCode, ListOfItemsBottomSheetAdapter.ChosenPaymentPurpose, BanksContract.BanksPresenterProvider, CountriesContract.CountriesPresenterProvider {

    private var contentLayout: androidx.constraintlayout.widget.ConstraintLayout? = null
    private var emptyState: com.google.android.material.card.MaterialCardView? = null

    /**
     * Chooses between the form and the empty-state card based only on
     * AccountsManager.isPendingUpdate(): true shows the form, false fills the card with the
     * foreign-account message. It needs emptyState to be bound, so it may only run after onCreate
     * has called findViewById.
     */
    private fun updateEmptyState() {
        if (AccountsManager.getInstance().isPendingUpdate()) {
            emptyState?.visibility = android.view.View.GONE
            contentLayout?.visibility = android.view.View.VISIBLE
        } else {
            // The not-null assertion throws if the empty-state view was not found in the layout.
            val ess = emptyState!!
            val image = ess.findViewById<android.widget.ImageView>(R.id.my_cards_empty_state_image_view)
            val first = ess.findViewById<android.widget.TextView>(R.id.my_cards_empty_state_first_text)
            val second = ess.findViewById<android.widget.TextView>(R.id.my_cards_empty_state_second_text)
            val btn = ess.findViewById<androidx.appcompat.widget.AppCompatButton>(R.id.my_cards_empty_state_button)
            image.setImageResource(R.drawable.empty_state_accounts)
            first.text = getString(R.string.dont_have_account_for_foreign_template)
            second.text = getString(R.string.for_foreign_template_you_need_foreign_account_long_message)
            btn.text = getString(R.string.find_out_more)
            emptyState?.visibility = android.view.View.VISIBLE
            // INVISIBLE rather than GONE keeps the form's space in the layout while the card
            // covers it.
            contentLayout?.visibility = android.view.View.INVISIBLE
        }
    }

    /**
     * Each sheet is kept in a field so that its choice callback can dismiss it. A new instance is
     * created on every tap, so only the most recently opened sheet is referenced.
     */
    private var paymentBasisFragment: PaymentBasisBottomSheetFragment? = null
    private var swiftCodeFragment: SWIFTCodeBanksBottomSheetFragment? = null
    private var countriesFragment: CountriesBottomSheetFragment? = null
    private var expenseTypesFragment: ExpenseTypesBottomSheetFragment? = null

    /**
     * All four injected presenters are nullable, and every use goes through a safe call, so a
     * presenter that was never injected is skipped without an error.
     */
    @Inject
    @JvmField
    var countriesPresenter: CountriesPresenterImpl? = null

    @Inject
    @JvmField
    var banksPresenter: BanksPresenterImpl? = null

    @Inject
    @JvmField
    var templatePresenter: NewForeignTemplatePresenterImpl? = null

    @Inject
    @JvmField
    var accountPresenter: GetAccountPresenterImpl? = null

    private var accountViewPager: ViewPager2? = null
    private var accountTabLayout: TabLayout? = null
    private var toolbarTitle: TextView? = null
    private var toolbar: Toolbar? = null
    private var nextButton: AppCompatButton? = null
    private var recipientNameLayout: TextInputLayout? = null
    private var paymentPurposeLayout: TextInputLayout? = null
    private var ibanLayout: TextInputLayout? = null
    private var swiftLayout: TextInputLayout? = null
    private var countryLayout: TextInputLayout? = null
    private var bearsCostLayout: TextInputLayout? = null
    /**
     * 0 means the address and city fields are collapsed and 1 means they are expanded. Only
     * setupAdditionalInfoToggle reads or changes it.
     */
    private var additionalInfoState: Int = 0
    private var additionalInfoText: TextView? = null
    private var receiverAddressLayout: TextInputLayout? = null
    private var receiverCityLayout: TextInputLayout? = null

    // EditTexts
    private var recipientNameInput: TextInputEditText? = null
    private var paymentPurposeInput: TextInputEditText? = null
    private var ibanInput: TextInputEditText? = null
    private var swiftInput: TextInputEditText? = null
    private var countryInput: TextInputEditText? = null
    private var expenseTypeInput: TextInputEditText? = null
    private var receiverAddressInput: TextInputEditText? = null
    private var receiverCityInput: TextInputEditText? = null

    /**
     * This is the same list instance that is handed to accountPagerAdapter below. It has to be
     * changed in place and then notified, because assigning a new list would leave the adapter
     * showing the old one.
     */
    private var accountItems: MutableList<LMBAccountItem> = ArrayList()
    /**
     * Set only by onAccountSelected. The next-button handler prefers it over the isSelected flags
     * in accountItems.
     */
    private var selectedAccountItem: LMBAccountItem? = null
    private var accountSelected: Boolean = false
    /**
     * Assigned in onCreate from the prefilled data before anything can read it. After that,
     * onAccountSelected overwrites it.
     */
    private lateinit var sourceAccountNumber: String
    /**
     * Assigned at the start of onCreate. Both initViews and filterForeignAccounts read it, so
     * calling either of them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var savedTransactionForTemplateCreate: ForeignPaymentTemplateCreateDT
    /**
     * Built when the activity is constructed, with this activity as both the context and the
     * selection callback, and bound to accountItems.
     */
    private var accountPagerAdapter = PaymentInternalAccountPagerAdapter(this, accountItems, this)

    @Override
    override fun showError(error: ErrorGeneralDT?) {
        // An error code of "401" sends the user back to WelcomeActivity on a fresh task and closes
        // this screen. Any other code, including a null error, shows a dialog instead.
        if (error?.code == "401") {
            val i = Intent(this, WelcomeActivity::class.java)
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(i)
            finish()
        } else {
            // Only the first sub-error message is shown. A list that is null or empty gives a null
            // message.
            standardDialog.setTitleAndMessage(Utils.getErrorMessage(this, error?.code), error?.subErrors?.firstOrNull()?.message)
            standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
            standardDialog.show()
        }
    }

    override fun showAccounts(accounts: List<AccountListDT>?) {
    }

    @Override
    override fun showTemplateCreated() {

    }

    @Override
    override fun providePresenter(): BanksPresenterImpl? {
        return banksPresenter
    }

    /**
     * The toolbar's up arrow behaves exactly like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }


    /**
     * Hides the default action bar title and enables the up arrow. The base-class setupToolbar
     * overload then applies the colours, the title string and the back icon.
     */
    private fun setupToolbar() {
        toolbar = findViewById<Toolbar>(R.id.new_foreign_template_toolbar)
        toolbarTitle = toolbar?.findViewById<TextView>(R.id.new_foreign_template_toolbar_title)
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setDisplayShowTitleEnabled(false)
            it.setDisplayHomeAsUpEnabled(true)
        }
        setupToolbar(toolbar, R.color.colorBackgroundPrimary, toolbarTitle, R.string.new_international_payment, R.color.colorHeaderPrimary, R.drawable.icn_back, false)
    }

    private fun setupAdditionalInfoToggle() {
        // Each tap flips additionalInfoState and shows or hides the address and city layouts
        // together. Because the state starts at 0, the first tap expands them and switches the
        // label to its minus form.
        additionalInfoText!!.setOnClickListener(View.OnClickListener {
            if (additionalInfoState == 0) {
                additionalInfoText!!.text = getString(R.string.additional_info_minus)
                receiverAddressLayout!!.visibility = View.VISIBLE
                receiverCityLayout!!.visibility = View.VISIBLE
                additionalInfoState = 1
            } else {
                additionalInfoText!!.text = getString(R.string.additional_info_plus)
                receiverAddressLayout!!.visibility = View.GONE
                receiverCityLayout!!.visibility = View.GONE
                additionalInfoState = 0
            }
        })
    }

    /**
     * Must run after the views are bound and after savedTransactionForTemplateCreate is set. It
     * fills every field from that object, using "" for any null value, and wires the pickers.
     */
    private fun initViews() {
        updateEmptyState()

        setupToolbar()
        setupAdditionalInfoToggle()
        var arrayList = ArrayList<LMBAccountItem>()
        accountViewPager?.adapter = accountPagerAdapter
        accountPagerAdapter.notifyDataSetChanged()

        try {
            // The configure lambda is empty, so the tabs get no text and only mirror the pager
            // pages. Any exception thrown while attaching is printed and then ignored.
            TabLayoutMediator(accountTabLayout!!, accountViewPager!!) {
                tab, position ->
            }.attach()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // === Recipient Name ===
        recipientNameLayout!!.hint = getString(R.string.name_of_receiver)
        // Every included TextInputLayout uses the same inner edit-text id, which is why each
        // lookup is scoped to its own layout and not made on the activity.
        recipientNameInput = recipientNameLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        recipientNameInput?.let {
            it.text = Editable.Factory.getInstance().newEditable(savedTransactionForTemplateCreate.destinationAccountName ?: "")
        }

        // === Payment Purpose ===
        paymentPurposeLayout!!.hint = getString(R.string.payment_basis)
        paymentPurposeLayout!!.setEndIconDrawable(R.drawable.dropdown_24px)
        paymentPurposeInput = paymentPurposeLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        paymentPurposeInput?.let {
            it.text = Editable.Factory.getInstance().newEditable(savedTransactionForTemplateCreate.paymentPurpose ?: "")
        }

        // === IBAN ===
        ibanLayout!!.hint = getString(R.string.iban)
        ibanLayout!!.setEndIconDrawable(R.drawable.dt_info_24px)
        ibanInput = ibanLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        ibanInput?.let {
            it.text = Editable.Factory.getInstance().newEditable(savedTransactionForTemplateCreate.destinationIBAN ?: "")
        }

        // Keeps only letters and digits of the whole source text
        val ibanFilter = InputFilter { source, start, end, dest, dstart, dend ->
            val filtered = StringBuilder()
            for (i in 0 until source.length) {
                val c = source[i]
                if (Character.isLetterOrDigit(c)) {
                    filtered.append(c)
                }
            }
            if (filtered.length == source.length) null else filtered
        }
        ibanInput?.let {
            // The new filter is appended to any filters the field already has, so those filters
            // stay in force.
            it.filters = (it.filters ?: arrayOf<InputFilter>()).plus(ibanFilter)
        }

        // === SWIFT (BIC) ===
        swiftLayout!!.hint = getString(R.string.bic_code)
        swiftLayout!!.setEndIconDrawable(R.drawable.dropdown_24px)
        swiftInput = swiftLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        swiftInput?.let {
            it.text = Editable.Factory.getInstance().newEditable(savedTransactionForTemplateCreate.destinationAccountSWIFT ?: "")
        }
        // Making the field non-focusable stops the keyboard from opening, so a tap only opens the
        // SWIFT bank sheet. The chosen bank comes back through onSwiftCodeChosen.
        swiftLayout?.editText?.isFocusable = false
        swiftLayout?.editText?.isFocusableInTouchMode = false
        swiftLayout?.editText?.setOnClickListener {
            swiftCodeFragment = SWIFTCodeBanksBottomSheetFragment()
            swiftCodeFragment?.show(supportFragmentManager, swiftCodeFragment?.getTag())
        }

        // === Recipient Country ===
        countryLayout!!.hint = getString(R.string.recipient_country_star)
        countryLayout!!.setEndIconDrawable(R.drawable.dropdown_24px)
        countryInput = countryLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        countryInput?.let {
            it.text = Editable.Factory.getInstance().newEditable(savedTransactionForTemplateCreate.destinationCountry ?: "")
        }

        // Same picker pattern as the SWIFT field. The chosen country arrives in onCountryChosen.
        countryLayout?.editText?.isFocusable = false
        countryLayout?.editText?.isFocusableInTouchMode = false
        countryLayout?.editText?.setOnClickListener {
            countriesFragment = CountriesBottomSheetFragment.newInstance()
            countriesFragment?.show(supportFragmentManager, countriesFragment?.getTag())
        }

        // === Bears the Cost ===
        bearsCostLayout!!.hint = getString(R.string.bears_the_cost)
        bearsCostLayout!!.setEndIconDrawable(R.drawable.dropdown_24px)
        expenseTypeInput = bearsCostLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        expenseTypeInput?.let {
            it.text = Editable.Factory.getInstance().newEditable(savedTransactionForTemplateCreate.expenseType ?: "")
        }

        // Same picker pattern again. The chosen expense type arrives in onExpenseTypeChosen.
        bearsCostLayout?.editText?.isFocusable = false
        bearsCostLayout?.editText?.isFocusableInTouchMode = false
        bearsCostLayout?.editText?.setOnClickListener {
            expenseTypesFragment = ExpenseTypesBottomSheetFragment.newInstance()
            expenseTypesFragment?.show(supportFragmentManager, expenseTypesFragment?.getTag())
        }

        // === Receiver Address ===
        receiverAddressLayout!!.hint = getString(R.string.receiver_address)
        receiverAddressInput = receiverAddressLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        receiverAddressInput?.let {
            it.text = Editable.Factory.getInstance().newEditable(savedTransactionForTemplateCreate.destinationAccountAddress ?: "")
        }

        // === Receiver City ===
        receiverCityLayout!!.hint = getString(R.string.receiver_city)
        receiverCityInput = receiverCityLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        receiverCityInput?.let {
            it.text = Editable.Factory.getInstance().newEditable(savedTransactionForTemplateCreate.destinationAccountCity ?: "")
        }

        // Runs after all inputs have been looked up, so that the pager shows a page before the
        // account list arrives.
        setupAccountPager()

        // The not-null assertions require that the three free-text lookups above found their edit
        // texts.
        Utils.isValid(recipientNameInput!!, receiverAddressInput!!, receiverCityInput!!)
    }

    private fun setupAccountPager() {
        // Adds a single placeholder item when the list is empty, so the pager always has at least
        // one page. showAccountList clears this placeholder once the real accounts arrive.
        if (accountItems.isEmpty()) { accountItems.add(LMBAccountItem(-99999)) }
        accountViewPager?.adapter = accountPagerAdapter
        accountPagerAdapter.notifyDataSetChanged()
    }

    @Override
    override fun showAccountList(accountList: List<AccountListDT>?) {
        // Clearing first removes the placeholder. When accountList is null, the items stay
        // cleared, but the adapter is not notified and the next button gets no click listener.
        accountItems.clear()
        if (accountList != null) {
            accountItems.addAll(filterForeignAccounts(accountList))
            accountViewPager!!.setAdapter(accountPagerAdapter)
            accountPagerAdapter.notifyDataSetChanged()

            try {
                TabLayoutMediator(accountTabLayout!!, accountViewPager!!) {
                    tab, position ->
                }.attach()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

            // The listener is attached only after the accounts have loaded. All six required
            // layouts are validated before the emptiness check, so every missing field is marked
            // at once.
            nextButton?.setOnClickListener(View.OnClickListener {
                Utils.validateRequired(this, recipientNameLayout)
                Utils.validateRequired(this, paymentPurposeLayout)
                Utils.validateRequired(this, ibanLayout)
                Utils.validateRequired(this, swiftLayout)
                Utils.validateRequired(this, countryLayout)
                Utils.validateRequired(this, bearsCostLayout)

                // Only these six inputs count as required. Address and city may be left empty.
                val hasEmpty = Utils.hasEmptyField(listOf(recipientNameInput, paymentPurposeInput, ibanInput, swiftInput, countryInput, expenseTypeInput))
                // Picks the source account in priority order: the account the user tapped, then
                // the first item flagged as selected (the one matching the prefilled source
                // number), then the first account. If there are no accounts, it is null and
                // nothing happens.
                val sourceItem = selectedAccountItem ?: accountItems.firstOrNull { it.isSelected } ?: accountItems.firstOrNull()
                if (hasEmpty == false && sourceItem != null) {
                    // The arguments are positional and follow the order of the constructor. The
                    // first and last values are empty strings, and the currency and account number
                    // come from the chosen source account.
                    val foreignPaymentTemplateCreateDT = ForeignPaymentTemplateCreateDT(
                        "",
                        paymentPurposeInput?.text.toString(),
                        sourceItem.accountCurrency,
                        sourceItem.accountNumber,
                        ibanInput?.text.toString(),
                        recipientNameInput?.text.toString(),
                        receiverAddressInput?.text.toString(),
                        receiverCityInput?.text.toString(),
                        countryInput?.text.toString(),
                        expenseTypeInput?.text.toString(),
                        swiftInput?.text.toString(),
                        ""
                    )
                    val i = Intent(this, CreateForeignTemplatePatternActivity::class.java)
                    i.putExtra("foreignTemplateValues", foreignPaymentTemplateCreateDT)
                    // Request code 8 is the value that onActivityResult checks before it closes
                    // this screen.
                    startActivityForResult(i, 8)
                }
            })
        }
    }

    private fun filterForeignAccounts(accountList: List<AccountListDT>): List<LMBAccountItem> {
        // Keeps only accounts whose type is exactly "FOREIGN" and maps each of them into a pager
        // item. The fields for transaction address, date and flow are left empty.
        val foreignAccounts = accountList.filter { "FOREIGN" == it.type }

        val mappedAccounts = foreignAccounts.map { account ->
            LMBAccountItem().apply {
                accountId = account.id
                currentAmount = account.availableAmount.toString()
                accountItemId = 1
                transactionTitle = account.name
                accountNumber = account.number
                accountCurrency = account.currency
                transactionAddress = ""
                transactionDate = ""
                transactionAmount = account.availableAmount.toString()
                flow = ""
                // Marks the account whose number equals the prefilled source account number, so
                // the next-button fallback can find it without any tap.
                isSelected = account.number == savedTransactionForTemplateCreate.sourceAccountNumber
                accountType = account.name
            }
        }
        return mappedAccounts.toList()
    }


    @Override
    override fun onAccountSelected(item: LMBAccountItem, position: Int, prevPosition: Int) {
        selectedAccountItem = item
        sourceAccountNumber = item.accountNumber.toString()
        accountSelected = item.isSelected

        if (accountSelected) {
            nextButton?.isEnabled = true
            nextButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
        } else {
            nextButton?.isEnabled = false
            nextButton?.setBackgroundResource(R.drawable.inactive_btn_background)
        }

        // The range check skips the clearing step when there was no previous page (a negative
        // index) or when that index falls outside the current list.
        if (prevPosition >= 0 && prevPosition < accountItems.size) {
            accountItems[prevPosition].isSelected = false
            accountPagerAdapter.notifyItemChanged(prevPosition)
        }

        accountItems[position].isSelected = item.isSelected
        accountPagerAdapter.notifyItemChanged(position)
    }

    @Override
    override fun onExpenseTypeChosen(selectedExpenseType: String) {
        expenseTypesFragment?.dismiss()
        expenseTypeInput?.text = Editable.Factory.getInstance().newEditable(selectedExpenseType)
    }

    @Override
    override fun onCountryChosen(chosenCountry: CountryDTContent) {
        countriesFragment?.dismiss()
        // When the country has no name, or there is no country object at all, the field is set to
        // an empty string.
        countryInput?.text = Editable.Factory.getInstance().newEditable(chosenCountry.country?.countryName ?: "")
    }

    override fun showTemplates2(templates: List<DomesticPaymentTemplateGetDT>?) {
    }

    @Override
    override fun onPaymentPurposeChosen(selectedPaymentPurpose: String) {
        paymentBasisFragment?.dismiss()
        paymentPurposeInput?.text = Editable.Factory.getInstance().newEditable(selectedPaymentPurpose)
    }

    @Override
    override fun getPresenter(): CountriesPresenterImpl? {
        return countriesPresenter
    }

    @Override
    override fun onSwiftCodeChosen(selectedSwift: BankContent) {
        swiftCodeFragment?.dismiss()
        // The BIC field receives the id of the chosen bank.
        swiftInput?.text = Editable.Factory.getInstance().newEditable(selectedSwift.id)
    }

    @Override
    override fun onForeignAccountClicked(item: LMBAccountItem, position: Int) {
    }

    /**
     * The order of steps matters here. The view is inflated, the prefilled data is read, the
     * presenters are attached and the views are bound. Then the payment-basis picker is wired,
     * initViews fills the form, and only after that are the accounts requested, so that
     * showAccountList finds a ready form.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_new_foreign_template)

        // With no "saveTemplateData" extra, a DT of twelve empty strings is used instead, so every
        // field starts empty and no account matches the prefilled source number.
        this.savedTransactionForTemplateCreate = intent.getParcelableExtra("saveTemplateData") ?: ForeignPaymentTemplateCreateDT("", "", "", "", "", "", "", "", "", "", "", "")

        templatePresenter?.attachView(this)

        accountPresenter?.attachView(this)

        contentLayout = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.new_foreign_template_constraint_layout)
        emptyState = findViewById<com.google.android.material.card.MaterialCardView>(R.id.new_foreign_template_empty_state)
        accountViewPager = findViewById<ViewPager2>(R.id.new_foreign_template_from_viewpager)
        accountTabLayout = findViewById<TabLayout>(R.id.new_foreign_template_from_tab_layout)
        recipientNameLayout = findViewById<TextInputLayout>(R.id.include_new_foreign_template_recipient_name)
        paymentPurposeLayout = findViewById<TextInputLayout>(R.id.include_new_foreign_template_payment_purpose)
        ibanLayout = findViewById<TextInputLayout>(R.id.include_new_foreign_template_iban)
        swiftLayout = findViewById<TextInputLayout>(R.id.include_new_foreign_template_swift)
        countryLayout = findViewById<TextInputLayout>(R.id.include_new_foreign_template_country)
        bearsCostLayout = findViewById<TextInputLayout>(R.id.include_new_foreign_template_bears_the_cost)
        additionalInfoText = findViewById<TextView>(R.id.new_foreign_template_text_additional_info)
        receiverAddressLayout = findViewById<TextInputLayout>(R.id.include_new_foreign_template_receiver_address)
        receiverCityLayout = findViewById<TextInputLayout>(R.id.include_new_foreign_template_receiver_city)
        nextButton = findViewById<AppCompatButton>(R.id.new_foreign_template_next_button)

        // Uses the same non-focusable picker pattern as the other dropdowns. The result arrives in
        // onPaymentPurposeChosen.
        paymentPurposeLayout?.editText?.isFocusable = false
        paymentPurposeLayout?.editText?.isFocusableInTouchMode = false
        paymentPurposeLayout?.editText?.setOnClickListener {
            paymentBasisFragment = PaymentBasisBottomSheetFragment()
            paymentBasisFragment?.show(supportFragmentManager, paymentBasisFragment?.getTag())
        }

        sourceAccountNumber = (savedTransactionForTemplateCreate.sourceAccountNumber)

        initViews()

        // Requests ACTIVE accounts of type FOREIGN, sorted by currency in descending order. The
        // response is delivered to showAccountList, or to showError on failure.
        accountPresenter?.loadAccountList(listOf("FOREIGN"), "ACTIVE", 0, 9999999, listOf("currency,desc"))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful finish of the pattern screen started with request code 8 closes this
        // screen, and it passes RESULT_OK on to its own caller.
        if (requestCode == 8 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, Intent())
            finish()
        }
    }


    override fun onDestroy() {
        // Clears the template presenter's disposables before the base class tears the activity
        // down.
        templatePresenter?.clearDisposables()
        super.onDestroy()
    }
}
