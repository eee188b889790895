/*
 * Shows an account's transactions in a tabbed pager with a debounced search field and an
 * advanced-filter screen, and pushes search text, filters and the date range into a shared search
 * ViewModel. onCreate reads the user type, computes a default date range, seeds the shared
 * ViewModel, builds the pager adapter and then calls configureUI to wire the views. Selecting a
 * tab sets transactionType, which picks the search hint, the per-tab filter count shown in the
 * badge, and the type passed to the filter screen. The filter screen returns through
 * onActivityResult under request code 100, and its result updates both the badge and the shared
 * ViewModel. An error with code "401" clears the task and opens the welcome screen; other errors
 * show a dialog.
 */
package pridevo.com.mhbklik.ui.screens.nationalpaymentstransactionsseeall

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pridevo.hbklik.R
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject
import pridevo.com.mhbklik.data.models.aa_dt.TransactionFiltersObj
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.aa_dt.custom.DomesticAccountFiltersObj
import pridevo.com.mhbklik.data.models.aa_dt.custom.NationalPaymentSearchFilterState
import pridevo.com.mhbklik.data.models.aa_dt.custom.PaymentsTypeFragmentEnum
import pridevo.com.mhbklik.ui.adapters.nationalpaymentstransactions.NationalPaymentsTransactionsPagerAdapter
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.advancedfiltersdomesticaccount.AdvancedFiltersDomesticAccountActivity
import pridevo.com.mhbklik.ui.screens.common.HasViewModelFactory
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.util.DebouncedTextWatcherCurrency
import pridevo.com.mhbklik.util.Utils
import pridevo.com.mhbklik.util.ViewModelProviderFactory
import pridevo.com.mhbklik.util.managers.AccountsManager
import pridevo.com.mhbklik.util.managers.UserManager

/**
 * Implements HasViewModelFactory so that the lazy shared ViewModel below can get its factory from
 * getViewModelFactory; the focus listener is registered on the search field.
 */
class  NationalPaymentsTransactionsSeeAllActivity : BaseActivity() ,HasViewModelFactory,  View.OnFocusChangeListener {
    private var filterIcon: ImageView? = null
    private var filterCountView: TextView? = null

    private var searchEditText: EditText? = null
    private var closeSearchImage: ImageView? = null
    private var toolbar: Toolbar? = null
    private lateinit var accountId: String
    private lateinit var accountCurrency: String

    private lateinit var transactionPagerAdapter: NationalPaymentsTransactionsPagerAdapter
    private var searchWatcher: DebouncedTextWatcherCurrency? = null
    /**
     * Cleared whenever the debounced search callback fires.
     */
    private var searchPending = false

    /**
     * Returned by getViewModelFactory, so it must be injected before sharedSearchViewModel is
     * first read in onCreate.
     */
    @Inject
    lateinit var viewModelFactory1: ViewModelProviderFactory
    private var isForeignTransaction = false
    /**
     * Index of the selected tab; while it is 3, tapping the filter icon does nothing.
     */
    private var selectedTab = 0

    @Inject
    @JvmField
    var userManager: UserManager? = null

    /**
     * Set to the matching type id field whenever a tab is selected.
     */
    private var selectedTypeId = 0
    private var selectedTabPosition = 0
    private var allTypeId = 0
    private var incomeTypeId = 0
    private var expenseTypeId = 0
    private var reservedTypeId = 0
    private var announcedTypeId = 0

    private var toolbarTitle: TextView? = null
    private var viewPager: ViewPager2? = null
    private var tabLayout: TabLayout? = null
    private var userType = ""
    private var allFilters = TransactionFiltersObj("", "", "", null, null)
    private var incomeFilters = TransactionFiltersObj("", "", "", null, null)
    private var expenseFilters = TransactionFiltersObj("", "", "", null, null)

    private var tabsEnabled = true


    /**
     * initDateRange writes the default start and end dates into this object.
     */
    private var domesticFilters = DomesticAccountFiltersObj("", "", "", "", "", "", "")

    private var allTransactions: MutableList<Any> = ArrayList()
    private var incomeTransactions: MutableList<Any> = ArrayList()
    private var expenseTransactions: MutableList<Any> = ArrayList()
    private var reservedTransactions: MutableList<Any> = ArrayList()
    private var announcedTransactions: MutableList<Any> = ArrayList()

    private var endDate = ""
    private var startDate = ""
    private var lastSearchQuery = ""

    private var transactionType = ""
    private var lastSearchText = ""

    private var lastTabPosition = -1

    private var allPageTypeId = -1
    private var incomePageTypeId = -1
    private var expensePageTypeId = -1
    private var reservedPageTypeId = -1
    private var announcedPageTypeId = -1

    /**
     * Kept together with lastTabPosition, which is updated on every tab selection.
     */
    private var lastPageTypeId = -1

    /**
     * Badge counts. currentFilterCount holds the count last returned by the filter screen, and
     * saveFilterCount copies it into the slot for the active tab. All of them start at 2, and
     * onCreate sets currentFilterCount to 2 again.
     */
    private var currentFilterCount: Int? = 2
    private var allFilterCount: Int? = 2
    private var incomeFilterCount: Int? = 2
    private var expenseFilterCount: Int? = 2

    private var pendingFilterItems: MutableList<Any> = ArrayList()
    private var pendingSortItems: MutableList<Any> = ArrayList()

    /**
     * Created on first access and scoped to this activity through ViewModelProvider(this, ...);
     * onCreate reads it first in setDateRange.
     */
    private val sharedSearchViewModel: SharedSearchFilterViewModel by lazy {
        ViewModelProvider(this, getViewModelFactory()).get(SharedSearchFilterViewModel::class.java)
    }


    /**
     * Must run after onCreate has set transactionPagerAdapter and filterIcon, because it attaches
     * the adapter to the pager and sets the icon's click listener.
     */
    private fun configureUI() {
        toolbar = findViewById(R.id.activity_national_payments_transactions_see_all_payments_toolbar)
        toolbarTitle = findViewById(R.id.activity_national_payments_transactions_see_all_account_toolbar_title)
        closeSearchImage =
            findViewById(R.id.activity_payment_domestic_account_close_search_image_view)
        searchEditText = findViewById(R.id.activity_national_payments_transactions_see_all_account_search_bar)
        tabLayout = findViewById(R.id.activity_national_payments_transaction_see_all_tablayout)
        viewPager = findViewById(R.id.activity_national_payments_transactions_see_all_viewpager)

        toolbarTitle?.text = this.getString(R.string.transactions)


        toolbar?.setNavigationOnClickListener { v: View? -> onBackPressed() }


        searchEditText?.setOnFocusChangeListener(this)


        // Configured with a 500 ms delay; the debounced callback forwards the query text to the
        // shared ViewModel and clears searchPending, and the immediate callback does nothing.
        searchWatcher = DebouncedTextWatcherCurrency(
            editText = searchEditText!!,
            delayMillis = 500L,
            onDebouncedTextChanged = { query ->
                searchPending = false
                sharedSearchViewModel.updateSearchText(query)

            },
            onImmediateTextChanged = {

            }
        )

        searchEditText?.addTextChangedListener(searchWatcher)

        // Builds the filter screen's input from the current shared state, or from a default
        // NationalPaymentSearchFilterState when the ViewModel has no value yet.
        filterIcon?.setOnClickListener {
            if (selectedTab != 3) {

                val currentFilterState =
                    sharedSearchViewModel.searchFilterState.value ?: NationalPaymentSearchFilterState()


                val intent = Intent(
                    this@NationalPaymentsTransactionsSeeAllActivity,
                    AdvancedFiltersDomesticAccountActivity::class.java
                )
                intent.putExtra("transactionTypeParam", transactionType)
                intent.putExtra("domesticFilters", currentFilterState.filters)
                // The productId as a Long, or 45 when the user manager or its productId is null;
                // initDateRange uses the same value as the number of days before today for the
                // start date.
                intent.putExtra(
                    "maxDateRange",
                    userManager?.productId?.toLong() ?: 45L
                )

                // Request code 100 is the one that onActivityResult checks.
                startActivityForResult(
                    intent,
                    100
                )
            }
        }

        tabLayout = findViewById(R.id.activity_national_payments_transaction_see_all_tablayout)
        viewPager = findViewById(R.id.activity_national_payments_transactions_see_all_viewpager)

        viewPager?.adapter = transactionPagerAdapter
        // ViewPager2 keeps up to five pages on each side of the current page alive, so switching
        // between tabs does not rebuild their fragments.
        viewPager?.offscreenPageLimit = 5

        transactionPagerAdapter.notifyDataSetChanged()

        tabLayout?.addOnTabSelectedListener(object :  TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                // Reselecting a tab reapplies the selected background.
                tab.view.setBackground(AppCompatResources.getDrawable(this@NationalPaymentsTransactionsSeeAllActivity, R.drawable.shape_dt_rect_white_6_rad))
            }

            // Maps the tab index to the transactionType string. For example, index 1 gives
            // "INCOME" with the payers hint, index 2 gives "EXPENSE", index 3 gives "RESERVED",
            // and index 0 or any other index gives an empty string, which means all transactions.
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectedTab = tab.position
                selectedTabPosition = tab.position

                when (tab.position) {


                    0 -> {
                        this@NationalPaymentsTransactionsSeeAllActivity.searchEditText?.hint = this@NationalPaymentsTransactionsSeeAllActivity.getString(
                            R.string.search_transactions)
                        transactionType = ""

                        selectedTypeId = allTypeId
                    }

                    1 -> {
                        this@NationalPaymentsTransactionsSeeAllActivity.searchEditText?.hint = this@NationalPaymentsTransactionsSeeAllActivity.getString(
                            R.string.search_payers)
                        transactionType = "INCOME"

                        selectedTypeId = incomeTypeId
                    }

                    2 -> {
                        // On the outflows tab, FIOS users get the description-search hint and
                        // other users get the receivers hint.
                        if (userType == "FIOS") {
                            this@NationalPaymentsTransactionsSeeAllActivity.searchEditText?.hint = this@NationalPaymentsTransactionsSeeAllActivity.getString(
                                R.string.search_transactions_by_desc)
                        } else {
                            this@NationalPaymentsTransactionsSeeAllActivity.searchEditText?.hint = this@NationalPaymentsTransactionsSeeAllActivity.getString(
                                R.string.search_receivers)
                        }
                        transactionType = "EXPENSE"
                        selectedTypeId = expenseTypeId
                    }

                    3 -> {
                        this@NationalPaymentsTransactionsSeeAllActivity.searchEditText?.hint =
                            this@NationalPaymentsTransactionsSeeAllActivity.getString(R.string.search_transactions)
                        transactionType = "RESERVED"
                        selectedTypeId = reservedTypeId
                    }

                    // Index 4 sets the type but leaves the hint as it was; the mediator below
                    // gives text only to indices 0 to 3.
                    4 -> {
                        transactionType = "ANNOUNCED"
                        selectedTypeId = announcedTypeId
                    }

                    else -> {
                        selectedTypeId = allTypeId
                        transactionType = ""
                    }
                }

                // Every tab except the reserved one refreshes the badge from its stored count; the
                // reserved tab hides the badge instead.
                if (tab.position != 3) {
                    updateFilterCountBadge()
                }

                if (tab.position == 3) {
                    filterCountView?.visibility = View.INVISIBLE
                }

                lastTabPosition = tab.position
                // The selected tab gets the white rounded background, and onTabUnselected restores
                // the plain background.
                tab.view.setBackground(AppCompatResources.getDrawable(this@NationalPaymentsTransactionsSeeAllActivity, R.drawable.shape_dt_rect_white_6_rad))
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.view.setBackground(AppCompatResources.getDrawable(this@NationalPaymentsTransactionsSeeAllActivity, R.drawable.shape_dt_rect_background))
            }
        })

        // The mediator keeps the tabs in step with the pager pages and sets their titles. Any
        // exception from attaching it is printed and not rethrown, so the screen still opens.
        try {
            TabLayoutMediator(tabLayout!!, viewPager!!) { tab: TabLayout.Tab, position: Int ->
                when (position) {
                    0 -> tab.setText(this@NationalPaymentsTransactionsSeeAllActivity.getString(R.string.all_title))
                    1 -> tab.setText(this@NationalPaymentsTransactionsSeeAllActivity.getString(R.string.inflows_lowercase))
                    2 -> tab.setText(this@NationalPaymentsTransactionsSeeAllActivity.getString(R.string.outflows_lowercase))
                    3 -> tab.setText(this@NationalPaymentsTransactionsSeeAllActivity.getString(R.string.reserved_rezervacije))
                }
            }.attach()
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }


    /**
     * The end date is today and the start date is productId days earlier, or 45 days earlier when
     * productId is null; both are formatted as dd.MM.yyyy. For example, with no productId the
     * range covers the 45 days up to today.
     */
    private fun initDateRange() {
        val calendar = Calendar.getInstance()
        // Adding 0 days leaves the calendar at the current moment.
        calendar.add(Calendar.DAY_OF_YEAR, 0)
        val formatter = SimpleDateFormat("dd.MM.yyyy")
        val today = formatter.format(calendar.time)
        endDate = today

        val currentDate = LocalDate.now()
        val oneMonthAgo = currentDate.minusDays(
            userManager?.productId?.toLong() ?: 45L
        )

        val formatterOneMonthAgo = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        val formattedDate = oneMonthAgo.format(formatterOneMonthAgo)
        startDate = formattedDate

        // These become the default dates of domesticFilters and the fallback dates for
        // onActivityResult.
        domesticFilters.dateFrom = startDate
        domesticFilters.dateUntil = endDate
    }

    /**
     * Visibility depends on the count for the active type, and for any type other than the three
     * stored ones it uses currentFilterCount. A null count is treated as non-zero, so the badge
     * stays visible.
     */
    private fun updateFilterCountBadge() {
        val tabFilterCount = when (this.transactionType) {
            "INCOME" -> incomeFilterCount
            "EXPENSE" -> expenseFilterCount
            "" -> allFilterCount
            else -> currentFilterCount
        }
        if (tabFilterCount != 0) {

            filterCountView?.visibility = View.VISIBLE
        } else {

            filterCountView?.visibility = View.INVISIBLE
        }

        // The badge text changes only for INCOME, EXPENSE and all transactions; for other types it
        // keeps its previous text.
        when (this.transactionType) {

            "INCOME" -> {
                this.filterCountView?.text = incomeFilterCount.toString()
            }

            "EXPENSE" -> {

                this.filterCountView?.text = expenseFilterCount.toString()
            }

            "" -> {

                this.filterCountView?.text = allFilterCount.toString()
            }
        }
    }

    /**
     * Stores the count only for INCOME, EXPENSE and all transactions. Other types keep no count of
     * their own, so the badge for them reads currentFilterCount.
     */
    private fun saveFilterCount() {

        when (this.transactionType) {

            "INCOME" -> {
                incomeFilterCount = currentFilterCount
            }

            "EXPENSE" -> {
                expenseFilterCount = currentFilterCount
            }

            "" -> {
                allFilterCount = currentFilterCount
            }
        }
    }

    /**
     * Applies tabsEnabled to the tab strip, to each tab view's clickability, to the TabLayout
     * itself and to the pager, including swipe input through isUserInputEnabled.
     */
    private fun setTabsEnabled() {

        // Enable or disable the individual tabs
        val tabStrip = tabLayout?.getChildAt(0) as LinearLayout
        tabStrip.isEnabled = tabsEnabled

        for (i in 0 until tabStrip.childCount) {
            val tabView = tabStrip.getChildAt(i)
            tabView.isClickable = tabsEnabled
        }

        // Enable or disable the tab layout and the view pager
        tabLayout?.isEnabled = tabsEnabled
        tabLayout?.isClickable = tabsEnabled
        tabLayout?.isFocusable = tabsEnabled

        viewPager?.isUserInputEnabled = tabsEnabled
        viewPager?.isEnabled = tabsEnabled
        viewPager?.isClickable = tabsEnabled
        viewPager?.isFocusable = tabsEnabled
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return this.viewModelFactory1
    }

    override fun showError(dt: ErrorGeneralDT?) {
        // Tabs are enabled again before the error is handled, so the user is not left with locked
        // tabs.
        tabsEnabled = true
        setTabsEnabled()

        // A "401" code starts WelcomeActivity as a new task with the old task cleared, then
        // finishes this screen. Any other code shows a dialog with the message for that code and
        // the first sub-error message, if there is one.
        if (dt?.code == "401") {
            val intent = Intent(this, WelcomeActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finish()
        } else {
            standardDialog.setTitleAndMessage(Utils.getErrorMessage(this, dt?.code), dt?.subErrors?.firstOrNull()?.message)
            standardDialog.setIconAndConfirm(
                null, false, this.getString(R.string.ok), false)
            standardDialog.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 100, the filter screen, is handled; any other
        // result leaves the filters unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // A missing Intent or extra gives 0 filters, and missing filters fall back to an
            // all-empty filter object.
            val numberOfFilters = data?.getIntExtra("numberOfFilters", 0)
                ?: 0  // Get number of filters
            val filters = data?.getParcelableExtra<DomesticAccountFiltersObj>("domesticFilters")
                ?: DomesticAccountFiltersObj("", "", "", "", "", "", "")

            // A dateFrom that contains the letter 'd' or is empty is replaced with startDate; any
            // other value is kept. For example, an empty value becomes the default start date.
            // dateUntil follows the same rule with endDate.
            if(!filters.dateFrom.contains('d') == true){
                if(filters.dateFrom.isEmpty() == true) filters.dateFrom = startDate}
            else filters.dateFrom = startDate

            if(!filters.dateUntil.contains('d') == true){
                if(filters.dateUntil.isEmpty() == true) filters.dateUntil = endDate
            } else filters.dateUntil = endDate

            // The order matters: the new count must be in currentFilterCount before
            // saveFilterCount copies it into the active tab's slot, and updateFilterCountBadge
            // then reads that slot.
            currentFilterCount = numberOfFilters
            saveFilterCount()
            updateFilterCountBadge()


            sharedSearchViewModel.updateFilters(
                filters = filters,
                filterCount = numberOfFilters
            )

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_national_payments_transactions_see_all)

        // Read before configureUI, because the hint on the outflows tab depends on whether the
        // user type is FIOS.
        userType = AccountsManager.getInstance().userType

        // The date range must exist before it is passed to the shared ViewModel on the next line.
        initDateRange()

        sharedSearchViewModel.setDateRange(startDate, endDate)

        // Looked up before configureUI runs, because configureUI attaches the click listener to
        // it.
        filterIcon = findViewById(R.id.activity_national_payments_transactions_see_all_account_filter_icon)
        filterCountView = findViewById(R.id.activity_national_payments_transactions_see_all_account_number_of_filters)

        isForeignTransaction = getIntent().getBooleanExtra("isForeignTransaction", false)

        currentFilterCount = 2
        // Calling toString on a missing extra gives the text "null", so these fields always hold a
        // string.
        accountId = intent.extras?.getString("accountId").toString()
        accountCurrency = intent.extras?.getString("accountCurrency").toString()

        // Built before configureUI, which attaches it to the pager; it receives the account id,
        // the foreign-transaction flag and the ACCOUNT_TRANSACTIONS type.
        transactionPagerAdapter =
            NationalPaymentsTransactionsPagerAdapter(
                this.accountId,
                this,
                isForeignTransaction,
                PaymentsTypeFragmentEnum.ACCOUNT_TRANSACTIONS
            )


        configureUI()
    }

    /**
     * Called for the search field because configureUI registers this activity as its focus
     * listener; the body does nothing.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {

    }


    override fun onResume() {
        super.onResume()

    }
}
