/*
 * Shows a filter form for the user's payment list and returns the chosen criteria to the activity
 * that started it. The caller passes the current filter, the main tab and a maximum date range in
 * the intent. onCreate reads these, seeds the two date calendars, attaches the presenter and then
 * builds the form. The presenter is asked for active accounts of a type picked by the tab, and
 * showAccountList fills the accounts list behind the pager. Search packs every field into a new
 * PaymentsFilter with a count of active filters, sets RESULT_OK and finishes; clear resets the
 * fields and account selection in place.
 */
package pridevo.com.mhbklik.ui.screens.advancedfiltersmypayments

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.view.MotionEvent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.viewpager2.widget.ViewPager2
import butterknife.ButterKnife
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textfield.TextInputLayout
import com.pridevo.hbklik.R
import java.util.Calendar
import javax.inject.Inject
import pridevo.com.mhbklik.data.models.aa_dt.AccountListDT
import pridevo.com.mhbklik.data.models.aa_dt.domestic_template.get_domestic_template.DomesticPaymentTemplateGetDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.aa_dt.custom.PaymentsFilter
import pridevo.com.mhbklik.data.models.main.CommonCardListDT
import pridevo.com.mhbklik.data.models.main.accounts.LMBAccountItem
import pridevo.com.mhbklik.ui.adapters.paymentinternal.PaymentInternalAccountPagerAdapter
import pridevo.com.mhbklik.ui.adapters.paymentinternal.PaymentInternalFromAccountViewPagerAdapter
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.paymentdomesticpattern.GetAccountContract
import pridevo.com.mhbklik.ui.screens.paymentdomesticpattern.GetAccountPresenterImpl
import pridevo.com.mhbklik.util.DatePickerUtils
import pridevo.com.mhbklik.util.FilterNumberTextWatcherManager
import pridevo.com.mhbklik.util.Utils

/**
 * Acts as the presenter's view, the pager adapter's selection listener and the source-account
 * listener; only the account-list, item-selection and error callbacks do work, and the rest are
 * empty.
 */
class AdvancedFiltersMyPaymentsActivity : BaseActivity(), PaymentInternalAccountPagerAdapter.PaymentInternalAccountPagerInterface, PaymentInternalFromAccountViewPagerAdapter.OnFromAccountSelectedClickListener,
        GetAccountContract.View {
    /**
     * Label of the caller's selected tab, compared against string resources in loadFilterForm to
     * pick the account type; null or an unmatched label requests no accounts.
     */
    private var mainTab: String? = null
    /**
     * Start of the allowed date window, set in onCreate to today minus maxDateRange days; it is
     * lateinit, so it must be set before any date picker opens.
     */
    private lateinit var dateFromCalendar: Calendar
    /**
     * Upper date bound, set to today when onCreate runs; passed to the picker and compared against
     * dateFromCalendar.
     */
    private lateinit var dateUntilCalendar: Calendar

    /**
     * Injected and nullable, so every presenter call goes through ?. and is skipped if injection
     * did not happen.
     */
    @JvmField
    @Inject
    var presenter: GetAccountPresenterImpl? = null


    private var toolbarTitle: TextView? = null

    private var clearFiltersText: TextView? = null

    private var viewPager: ViewPager2? = null

    private var tabLayout: TabLayout? = null

    private var dateFromCard: CardView? = null

    private var dateUntilCard: CardView? = null

    private var recipientAccountLayout: TextInputLayout? = null

    private var amountFromLayout: TextInputLayout? = null

    private var amountUntilLayout: TextInputLayout? = null

    private var debtNumberLayout: TextInputLayout? = null

    private var accountNumberLayout: TextInputLayout? = null


    private var searchButton: AppCompatButton? = null

    /**
     * Account last reported as selected by the pager adapter; when search builds the result, it is
     * preferred over the accounts' own isSelected flags.
     */
    private var selectedAccount: LMBAccountItem? = null
    private var dateUntilEditText: EditText? = null
    private var dateFromEditText: EditText? = null


    /**
     * Starts with empty text fields and the date placeholder, then readIntentExtras replaces it
     * with the caller's filter; its values prefill the form, and its source account number decides
     * which loaded account starts selected.
     */
    private var filter: PaymentsFilter? = PaymentsFilter(
        "", "", "dd.mm.yyyy", "dd.mm.yyyy", "", "", "", ""
    )

    private val accounts: MutableList<LMBAccountItem> = ArrayList()
    /**
     * Built over accounts, so any code that changes accounts must then call notifyDataSetChanged
     * for the pager to show it.
     */
    private val pagerAdapter: PaymentInternalAccountPagerAdapter = PaymentInternalAccountPagerAdapter(this, accounts, this)

    /**
     * Number of days back from today at which dateFromCalendar starts; overwritten from the
     * intent.
     */
    private var maxDateRange = 45

    /**
     * Counts filled criteria for the numberOfFilters extra: one if any account is selected, two
     * for the dates, and one per non-empty text field. For example, a selected account with only
     * amount-from filled gives 1 + 2 + 1 = 4, and a cleared form gives 2.
     */
    private fun countActiveFilters(
        recipientAccountEditText: EditText,
        dateFromEditText: EditText,
        dateUntilEditText: EditText,
        amountFromEditText: EditText,
        amountUntilEditText: EditText,
        debtNumberEditText: EditText,
        accountNumberEditText: EditText
    ): Int {
        var count = if (accounts.any { it.isSelected }) 1 else 0
        if (recipientAccountEditText.text.isNotEmpty()) count++
        // both date fields always hold a value, so they are always counted
        count += 2
        if (amountFromEditText.text.isNotEmpty()) count++
        if (amountUntilEditText.text.isNotEmpty()) count++
        if (debtNumberEditText.text.isNotEmpty()) count++
        if (accountNumberEditText.text.isNotEmpty()) count++
        return count
    }

    /**
     * Converts API accounts into pager items; the available amount fills both amount fields, and
     * the name fills both title and type.
     */
    private fun mapToAccountItems(list: List<AccountListDT>): List<LMBAccountItem> {
        return list.map { accountDT ->
            LMBAccountItem().apply {
                this.accountId = accountDT.id
                this.currentAmount = accountDT.availableAmount.toString()
                this.accountItemId = 1
                this.transactionTitle = accountDT.name
                this.accountNumber = accountDT.number
                this.accountCurrency = accountDT.currency
                this.transactionAddress = ""
                this.transactionDate = ""
                this.transactionAmount = accountDT.availableAmount.toString()
                this.flow = ""
                // Marks an account as selected when its number equals the source account number in
                // the incoming filter, so a previous choice is shown again.
                this.isSelected = filter?.sourceAccountNumber.equals(accountDT.number)
                this.accountType = accountDT.name
            }
        }
    }

    /**
     * Attaches the adapter and refreshes it; called last in loadFilterForm.
     */
    private fun setupPager() {
        // placeholder item shown while no accounts are loaded
        if (accounts.isEmpty()) accounts.add(
            LMBAccountItem(-99999)
        )

        viewPager?.apply {
            adapter = pagerAdapter
        }
        pagerAdapter.notifyDataSetChanged()
    }

    private var toolbar: Toolbar? = null

    /**
     * Finds the toolbar and installs it as the action bar with the up arrow shown and the default
     * title hidden, then hands styling to BaseActivity's setupToolbar overload.
     */
    private fun setupToolbar() {
        toolbar = findViewById(R.id.activity_advanced_filters_my_payments_dt_toolbar)
        toolbarTitle = toolbar?.findViewById(R.id.activity_advanced_filters_my_payments_dt_toolbar_title)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setupToolbar(
            toolbar,
            R.color.colorBackgroundPrimary,
            toolbarTitle,
            R.string.filters,
            R.color.colorHeaderPrimary,
            R.drawable.icn_back,
            false
        )
    }

    /**
     * Search is enabled only when the start date is strictly before the end date; equal instants
     * or a reversed range disable it. Each date picker callback calls this with the newly picked
     * date in its own slot.
     */
    private fun updateSearchButtonState(fromCal: Calendar, untilCal: Calendar) {
        if (fromCal.before(untilCal)) {
            searchButton?.isEnabled = true
            searchButton?.isClickable = true
            searchButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
        } else {
            disableSearchButton()
        }
    }

    /**
     * Requests accounts for the main tab, wires the pager and tabs, then finds every form field,
     * fills it from filter, and installs the date, search and clear handlers. viewPager and
     * tabLayout must already be found, since they are dereferenced with !!.
     */
    private fun loadFilterForm() {
        // The domestic tab loads DOMESTIC accounts, and the international and exchange tabs both
        // load FOREIGN; any other value makes no request.
        if (mainTab == getString(R.string.national_account_nalozi)) {
            presenter?.loadAccountList(listOf("DOMESTIC"), "ACTIVE", 0, 99999, ArrayList<String>())
        } else if (mainTab == getString(R.string.international_account_nalozi)) {
            presenter?.loadAccountList(listOf("FOREIGN"), "ACTIVE", 0, 99999, ArrayList<String>())
        } else if (mainTab == getString(R.string.money_exchange)) {
            presenter?.loadAccountList(listOf("FOREIGN"), "ACTIVE", 0, 99999, ArrayList<String>())
        }

        viewPager!!.adapter = pagerAdapter
        pagerAdapter.notifyDataSetChanged()
        try {
            // The mediator gets an empty config, so it creates tabs without text; any exception
            // from attaching is printed, and form setup continues.
            TabLayoutMediator(tabLayout!!, viewPager!!) { _, _ -> }.attach()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        setupToolbar()
        clearFiltersText = findViewById(R.id.activity_advanced_filters_my_payments_clear_filters_text)

        recipientAccountLayout = findViewById(R.id.activity_advanced_filters_my_payments_recipient_account)
        recipientAccountLayout?.hint = getString(R.string.recipients_account)
        recipientAccountLayout?.setEndIconDrawable(R.drawable.dt_info_dark_16px)
        // Each input layout holds an inner EditText with the same id, so the lookup is scoped to
        // the layout rather than the whole activity.
        val recipientAccountEditText: EditText = recipientAccountLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        recipientAccountEditText.setText(Editable.Factory.getInstance().newEditable(filter?.destinationAccountNumber ?: ""))

        dateFromCard = findViewById(R.id.activity_advanced_filters_my_payments_date_from)
        dateFromEditText = dateFromCard!!.findViewById(R.id.DateEditText)
        val dateFromTitleText: TextView? = dateFromCard?.findViewById(R.id.DateTitleText)
        dateFromTitleText?.text = getString(R.string.date_from)
        dateFromEditText?.setText(Editable.Factory.getInstance().newEditable(filter?.dateFrom ?: "dd.mm.yyyy"))

        dateUntilCard = findViewById(R.id.activity_advanced_filters_my_payments_date_until)
        dateUntilEditText = dateUntilCard!!.findViewById(R.id.DateEditText)
        val dateUntilTitleText: TextView? = dateUntilCard?.findViewById(R.id.DateTitleText)
        dateUntilTitleText?.text = getString(R.string.date_to)
        dateUntilEditText?.setText(Editable.Factory.getInstance().newEditable(filter?.dateTo ?: "dd.mm.yyyy"))

        // The date fields can't take focus, so a tap reaches the click listener and opens the
        // picker instead of the keyboard.
        dateFromEditText?.isFocusable = false
        dateFromEditText?.isFocusableInTouchMode = false
        dateFromEditText?.setOnClickListener {
            // The picker gets the field and its calendar, and the callback rechecks the range
            // using the picked date against the other calendar.
            DatePickerUtils.showDatePicker(this, dateFromEditText, dateFromCalendar) { selectedDate ->
                updateSearchButtonState(selectedDate, dateUntilCalendar)
            }
        }
        dateUntilEditText?.isFocusable = false
        dateUntilEditText?.isFocusableInTouchMode = false
        dateUntilEditText?.setOnClickListener {
            DatePickerUtils.showDatePicker(this, dateUntilEditText, dateUntilCalendar) { selectedDate ->
                updateSearchButtonState(dateFromCalendar, selectedDate)
            }
        }

        amountFromLayout = findViewById(R.id.activity_advanced_filters_my_payments_amount_from)
        amountFromLayout?.hint = getString(R.string.amount_from)
        val amountFromEditText: EditText = amountFromLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        amountFromEditText.setText(Editable.Factory.getInstance().newEditable(filter?.amountFrom ?: ""))
        // The amount fields accept numeric input only, and each gets a
        // FilterNumberTextWatcherManager watching its text.
        amountFromEditText.inputType = InputType.TYPE_CLASS_NUMBER
        amountFromEditText.addTextChangedListener(FilterNumberTextWatcherManager(amountFromEditText))

        amountUntilLayout = findViewById(R.id.activity_advanced_filters_my_payments_amount_until)
        amountUntilLayout?.hint = getString(R.string.amount_until)
        val amountUntilEditText: EditText = amountUntilLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        amountUntilEditText.setText(Editable.Factory.getInstance().newEditable(filter?.amountTo ?: ""))
        amountUntilEditText.inputType = InputType.TYPE_CLASS_NUMBER
        amountUntilEditText.addTextChangedListener(FilterNumberTextWatcherManager(amountUntilEditText))

        debtNumberLayout = findViewById(R.id.activity_advanced_filters_my_payments_debt_number)
        debtNumberLayout?.hint = getString(R.string.call_to_debt_number)
        val debtNumberEditText: EditText = debtNumberLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        debtNumberEditText.setText(Editable.Factory.getInstance().newEditable(filter?.debitNumber ?: ""))

        accountNumberLayout = findViewById(R.id.activity_advanced_filters_my_payments_account_number)
        accountNumberLayout?.hint = getString(R.string.order_number)
        val accountNumberEditText: EditText = accountNumberLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        accountNumberEditText.setText(Editable.Factory.getInstance().newEditable(filter?.brojNaloga ?: ""))

        searchButton = findViewById(R.id.activity_advanced_filters_my_payments_search_btn)
        // Builds a fresh filter from the current field text, shadowing the filter field; date text
        // is sent as shown, including the placeholder if it was never changed.
        searchButton?.setOnClickListener {
            // The source account comes from the pager's last reported selection, else the first
            // account flagged as selected when loaded, else null.
            val filter: PaymentsFilter = PaymentsFilter(
                (selectedAccount ?: accounts.firstOrNull { it.isSelected })?.accountNumber,
                recipientAccountEditText.text.toString(),
                dateFromEditText?.text.toString(),
                dateUntilEditText?.text.toString(),
                amountFromEditText.text.toString(), amountUntilEditText.text.toString(), debtNumberEditText.text.toString(), accountNumberEditText.text.toString()
            )
            // The result intent carries the count under numberOfFilters and the new filter under
            // myPaymentsFilters.
            val resultIntent: Intent = Intent().putExtra(
                "numberOfFilters",
                countActiveFilters(
                    recipientAccountEditText,
                    dateFromEditText!!,
                    dateUntilEditText!!,
                    amountFromEditText,
                    amountUntilEditText,
                    debtNumberEditText,
                    accountNumberEditText
                )
            )
                .putExtra("myPaymentsFilters", filter)
            // The result is set before finish, so it is delivered to the activity that started
            // this one for a result.
            setResult(RESULT_OK, resultIntent)
            finish()
        }

        // Clears the form without leaving the screen: it deselects every account, forgets
        // selectedAccount, redraws the pager and resets the texts to the same defaults as the
        // filter field's initializer.
        clearFiltersText?.setOnClickListener {
            for (item in accounts) {
                item.isSelected = false
            }
            selectedAccount = null
            viewPager?.adapter?.notifyDataSetChanged()
            recipientAccountEditText.setText(Editable.Factory.getInstance().newEditable(""))
            dateFromEditText?.setText(Editable.Factory.getInstance().newEditable("dd.mm.yyyy"))
            dateUntilEditText?.setText(Editable.Factory.getInstance().newEditable("dd.mm.yyyy"))
            amountFromEditText.setText(Editable.Factory.getInstance().newEditable(""))
            amountUntilEditText.setText(Editable.Factory.getInstance().newEditable(""))
            debtNumberEditText.setText(Editable.Factory.getInstance().newEditable(""))
            accountNumberEditText.setText(Editable.Factory.getInstance().newEditable(""))
        }

        // Runs after all wiring; if no accounts have arrived yet, the placeholder item is added so
        // the pager is not empty.
        setupPager()
    }

    /**
     * Greys out and blocks the search button; used when the start date is not before the end date.
     */
    private fun disableSearchButton() {
        searchButton?.isEnabled = false
        searchButton?.isClickable = false
        searchButton?.setBackgroundResource(R.drawable.dt_new_document_button_grey)
    }

    private fun readIntentExtras() {
        val extras = intent.extras
        // Both the extras bundle and the filter are required, and a missing one throws here.
        // getInt returns 0 when maxDateRange is absent, which would make the date window start
        // today.
        filter = extras!!.getParcelable<PaymentsFilter>("myPaymentsFilters")!!
        mainTab = extras.getString("mainTabSelected")
        maxDateRange = extras.getInt("maxDateRange")
    }

    /**
     * Card-list selection callback required by the interface; ignored here.
     */
    override fun onAccountSelected(account: CommonCardListDT, position: Boolean, index: Int) {

    }

    /**
     * The up arrow acts like back, so leaving this way sets no result and the caller gets
     * RESULT_CANCELED.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Records the item only when the adapter reports it as selected; a deselect event leaves
     * selectedAccount as it was.
     */
    override fun onAccountSelected(item: LMBAccountItem, position: Int, index: Int) {
        if (item.isSelected)
            selectedAccount = item
    }

    override fun showAccounts(list: MutableList<AccountListDT>?) {
    }

    override fun showTemplates2(list: MutableList<DomesticPaymentTemplateGetDT>?) {
    }

    /**
     * A 401 code sends the user to WelcomeActivity in a fresh task, which clears this screen and
     * everything under it. Any other error, including null, shows the shared dialog with a message
     * for the code and the first sub-error's text.
     */
    override fun showError(dt: ErrorGeneralDT?) {
        if (dt?.code == "401") {
            val intent = Intent(this, WelcomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        } else {
            standardDialog.setTitleAndMessage(
                Utils.getErrorMessage(this, dt?.code),
                dt?.subErrors?.firstOrNull()?.message
            )
            standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
            standardDialog.show()
        }
    }

    /**
     * Every touch goes to BaseActivity's trackTouch before normal dispatch.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        trackTouch(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onForeignAccountClicked(item: LMBAccountItem, position: Int) {
    }

    /**
     * Replaces the pager contents with the loaded accounts, whose selection follows the incoming
     * filter; a null list only clears it.
     */
    override fun showAccountList(list: MutableList<AccountListDT>?) {
        accounts.clear()
        if (list != null) {
            accounts.addAll(mapToAccountItems(list))
            viewPager!!.apply {
                adapter = pagerAdapter
            }
            pagerAdapter.notifyDataSetChanged()

            try {
                // A new mediator is attached so the tabs follow the new page count; failures are
                // printed and ignored.
                TabLayoutMediator(tabLayout!!, viewPager!!) { _, _ -> }.attach()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Order matters here. Extras are read first because maxDateRange sets dateFromCalendar. The
     * presenter is attached and both pager views are found before loadFilterForm, which requests
     * accounts and uses those views with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_advanced_filters_my_payments)
        ButterKnife.bind(this)

        readIntentExtras()
        // For example, with maxDateRange 45 the start calendar is today minus 45 days, while the
        // end calendar is today, so the initial range enables search once a date is picked.
        dateFromCalendar = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, -maxDateRange)
        }
        dateUntilCalendar = Calendar.getInstance()
        presenter?.attachView(this)


        viewPager = findViewById(R.id.activity_advanced_filters_my_payments_viewpager)
        tabLayout = findViewById(R.id.activity_advanced_filters_my_payments_tab_layout)


        loadFilterForm()


    }

}
