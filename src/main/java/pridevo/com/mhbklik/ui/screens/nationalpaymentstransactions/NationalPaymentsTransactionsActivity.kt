/*
 * Shows a tabbed list of transactions or instalments for an account or card, with a debounced
 * search bar and an advanced filter screen. Search text, date range and filters go to a shared
 * view model that the pager's pages read. onCreate reads the transaction type and ids from the
 * launching intent, computes the default date range, builds the pager adapter and then calls
 * initViews, which wires the toolbar, search, filter icon, tab listener and tab titles. The filter
 * icon opens the advanced filter activity with the current filters, and its result is normalised
 * in onActivityResult, counted on the badge and pushed to the view model. A 401 error returns to
 * the welcome screen with a cleared task.
 */
package pridevo.com.mhbklik.ui.screens.nationalpaymentstransactions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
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
import java.util.Calendar
import javax.inject.Inject
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.aa_dt.custom.DomesticAccountFiltersObj
import pridevo.com.mhbklik.data.models.aa_dt.custom.NationalPaymentSearchFilterState
import pridevo.com.mhbklik.data.models.aa_dt.custom.PaymentsTypeFragmentEnum
import pridevo.com.mhbklik.ui.adapters.nationalpaymentstransactions.NationalPaymentsTransactionsPagerAdapter
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.cardtransactionsfilter.AdvancedFiltersCardTransactionsActivity
import pridevo.com.mhbklik.ui.screens.common.HasViewModelFactory
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.nationalpaymentstransactionsseeall.SharedSearchFilterViewModel
import pridevo.com.mhbklik.util.DebouncedTextWatcherCurrency
import pridevo.com.mhbklik.util.Utils
import pridevo.com.mhbklik.util.ViewModelProviderFactory
import pridevo.com.mhbklik.util.managers.UserManager

class NationalPaymentsTransactionsActivity :
    BaseActivity(),
    HasViewModelFactory,
    View.OnFocusChangeListener {
    @JvmField
    @Inject
    var userManager: UserManager? = null

    private var selectedCategoryId = 0
    private var selectedTabIndex = 0 // Index of the currently selected tab

    // Category ids per tab: all, income, expense, reserved, announced
    private var allTabCategoryId = 0
    private var incomeTabCategoryId = 0
    private var expenseTabCategoryId = 0
    private var reservedTabCategoryId = 0
    private var announcedTabCategoryId = 0
    private var toolbarTitle: TextView? = null
    private var viewPager: ViewPager2? = null
    private var tabLayout: TabLayout? = null
    private var filterIcon: ImageView? = null
    private var filterCountText: TextView? = null
    private var searchBar: EditText? = null
    private var closeSearchIcon: ImageView? = null
    private var toolbar: Toolbar? = null
    private var debouncedTextWatcher: DebouncedTextWatcherCurrency? = null
    private var isSearchFromUser = false
    /**
     * Always false here and passed unchanged to the pager adapter.
     */
    private val hasCardId = false
    private var pagerAdapter: NationalPaymentsTransactionsPagerAdapter? = null

    @Inject
    lateinit var viewModelFactory1: ViewModelProviderFactory
    private var accountId = ""
    private var cardId = ""
    /**
     * Starts with "dd.mm.yyyy" placeholder dates, and setupDates overwrites both dates with the
     * default range during onCreate.
     */
    private val filters = DomesticAccountFiltersObj("", "dd.mm.yyyy", "dd.mm.yyyy", "", "", "", "")
    private var dateUntil = ""
    private var dateFrom = ""
    private var selectedTypeFilter = ""
    private var transactionType = ""
    /**
     * Stays -1 until a tab is selected; position 3 (reservations) stops the filter icon from
     * opening the filter screen and hides the badge.
     */
    private var selectedTabType = -1
    /**
     * Starts at 2 and is set to 2 again in onCreate, so the badge reads "2" until a filter result
     * replaces it.
     */
    private var filterCount: Int? = 2

    companion object {
        private fun NationalPaymentsTransactionsActivity.onFilterIconClick(view: View) {
            if (selectedTabType != 3) { // Doesn't open trough tab reservations 3
                // Falls back to a fresh state when the view model has none yet, and its filters
                // are sent so the filter screen opens with the current choices.
                val state = sharedViewModel.searchFilterState.value ?: NationalPaymentSearchFilterState()
                val intent = Intent(
                    this,
                    AdvancedFiltersCardTransactionsActivity::class.java,
                )
                intent.putExtra("domesticFilters", state.filters)
                // The maximum range in days comes from userManager's productId, or 45 when
                // userManager or productId is null; setupDates uses the same value for the default
                // range.
                val maxDateRange = userManager?.productId?.toLong() ?: 45L
                intent.putExtra("maxDateRange", maxDateRange) // Get maxDateDays from UserManager
                // Request code 100, and the returned count and filters are handled in
                // onActivityResult when the result is RESULT_OK.
                startActivityForResult(intent, 100)
            }
        }

        private fun NationalPaymentsTransactionsActivity.onToolbarNavigationClick(view: View) {
            onBackPressed()
        }

        private fun NationalPaymentsTransactionsActivity.configureTabTitle(tab: TabLayout.Tab, position: Int) {
            // Titles depend on transactionType: four tabs for account or card transactions, three
            // for instalments; positions outside these, or any other type, leave the tab text
            // unset.
            if (transactionType == "NATIONAL_PAYMENTS_TRANSACTIONS" ||
                transactionType == "MY_CARDS_TRANSACTIONS"
            ) {
                when (position) {
                    0 -> tab.text = getString(R.string.all_title)
                    1 -> tab.text = getString(R.string.inflow_lowercase)
                    2 -> tab.text = getString(R.string.outflow_lowercase)
                    3 -> tab.text = getString(R.string.reserved_rezervacije)
                }
            } else if (transactionType == "NATIONAL_PAYMENTS_INTEREST_RATES") {
                when (position) {
                    0 -> tab.text = getString(R.string.all_title)
                    1 -> tab.text = getString(R.string.unpaid_instalments)
                    2 -> tab.text = getString(R.string.payed_instalments)
                }
            }
        }

        private fun NationalPaymentsTransactionsActivity.setupTabClickListener() {
            tabLayout?.addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    override fun onTabReselected(tab: TabLayout.Tab) {
                        // Set background when a tab is re-selected
                        tab.view.background = AppCompatResources.getDrawable(this@setupTabClickListener, R.drawable.shape_dt_rect_white_6_rad)
                    }

                    override fun onTabSelected(tab: TabLayout.Tab) {
                        selectedTabIndex = tab.position

                        // Only for card transactions is the position mapped to a type filter and
                        // category id. For example, position 2 gives "EXPENSE" with
                        // expenseTabCategoryId, and unknown positions fall back to the values of
                        // the all tab.
                        if (transactionType == "MY_CARDS_TRANSACTIONS") {
                            when (tab.position) {
                                0 -> {
                                    selectedTypeFilter = ""
                                    selectedCategoryId = allTabCategoryId
                                }
                                1 -> {
                                    selectedTypeFilter = "INCOME"
                                    selectedCategoryId = incomeTabCategoryId
                                }
                                2 -> {
                                    selectedTypeFilter = "EXPENSE"
                                    selectedCategoryId = expenseTabCategoryId
                                }
                                3 -> {
                                    selectedTypeFilter = "RESERVED"
                                    selectedCategoryId = reservedTabCategoryId
                                }
                                4 -> {
                                    selectedTypeFilter = "ANNOUNCED"
                                    selectedCategoryId = announcedTabCategoryId
                                }
                                else -> {
                                    selectedTypeFilter = ""
                                    selectedCategoryId = allTabCategoryId
                                }
                            }
                        }
                        // Set for every transaction type, so the reservations check in
                        // onFilterIconClick works for all of them.
                        selectedTabType = tab.position
                        // Outside reservations the badge is refreshed from filterCount, which also
                        // makes it visible again after leaving tab 3.
                        if (selectedTabType != 3) {
                            updateFilterCount()
                        }
                        if (tab.position == 3) {
                            filterCountText?.visibility = View.INVISIBLE
                        }
                        // Set background when a tab is selected
                        tab.view.background = AppCompatResources.getDrawable(this@setupTabClickListener, R.drawable.shape_dt_rect_white_6_rad)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                        // Set background when a tab is unselected
                        tab.view.background = AppCompatResources.getDrawable(this@setupTabClickListener, R.drawable.shape_dt_rect_background)
                    }
                },
            )
        }
    }

    /**
     * Created on first access, which is the setDateRange call in onCreate, so viewModelFactory1
     * must already be injected by then or the lateinit access throws.
     */
    private val sharedViewModel by lazy {
        ViewModelProvider(this, getViewModelFactory())
            .get(SharedSearchFilterViewModel::class.java)
    }

    /**
     * Both ends use "dd.MM.yyyy". With the 45-day default, dateFrom is the day 45 days before
     * today and dateUntil is today.
     */
    private fun setupDates() {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, 0)
        val sdf = SimpleDateFormat("dd.MM.yyyy")
        dateUntil = sdf.format(calendar.time)
        val date = LocalDate.now()
        val maxDate = userManager?.productId?.toLong() ?: 45L
        dateFrom =
            date.minusDays(maxDate)
                .format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
        // Initializing new filter objects
        filters.dateFrom = dateFrom
        filters.dateUntil = dateUntil
    }

    /**
     * A null or any non-zero count shows the badge, and 0 hides it; for example 3 shows "3".
     */
    private fun updateFilterCount() {
        if (filterCount == null || filterCount != 0) {
            filterCountText?.visibility = View.VISIBLE
        } else {
            filterCountText?.visibility = View.INVISIBLE
        }
        // The text is set even when the badge is hidden, and a null count would display "null".
        filterCountText?.text = filterCount.toString()
    }

    private fun initViews() {
        // toolbar
        toolbar = findViewById(R.id.activity_payment_national_payments_toolbar)
        toolbarTitle = findViewById(R.id.activity_payment_domestic_account_toolbar_title)
        closeSearchIcon = findViewById(R.id.activity_payment_domestic_account_close_search_image_view)
        searchBar = findViewById(R.id.activity_payment_domestic_account_search_bar)
        tabLayout = findViewById(R.id.activity_national_payments_transaction_tablayout)
        viewPager = findViewById(R.id.activity_national_payments_transaction_viewpager)
        toolbar?.setNavigationOnClickListener { view -> onToolbarNavigationClick(view) }
        toolbarTitle?.text = if (transactionType == "NATIONAL_PAYMENTS_TRANSACTIONS" ||
            transactionType == "MY_CARDS_TRANSACTIONS"
        ) {
            getString(R.string.transactions)
        } else {
            getString(R.string.rates)
        }

        // search
        searchBar?.onFocusChangeListener = this

        // searchBar!! throws if the layout has no search bar. Text reaches the view model only
        // after a 500 ms pause in typing, and the second callback ignores its text.
        debouncedTextWatcher =
            DebouncedTextWatcherCurrency(
                searchBar!!,
                500,
                { newText: String ->
                    // Handle the debounced text change here
                    isSearchFromUser = false
                    sharedViewModel.updateSearchText(newText)
                },
                { _: String ->
                },
            )

        searchBar?.addTextChangedListener(debouncedTextWatcher)
        // end search

        // location for advancedFilters
        filterIcon?.setOnClickListener { view -> onFilterIconClick(view) }

        // Setup ViewPager and TabLayout
        tabLayout = findViewById(R.id.activity_national_payments_transaction_tablayout)
        viewPager = findViewById(R.id.activity_national_payments_transaction_viewpager)
        // pagerAdapter is built in onCreate before initViews, so it is non-null here.
        viewPager?.adapter = pagerAdapter // Set the pagerAdapter created in onCreate
        // Keeps up to five pages on each side of the current one alive, so switching tabs keeps
        // their loaded pages.
        viewPager?.offscreenPageLimit = 5

        pagerAdapter?.notifyDataSetChanged() // Notify the adapter that the data has changed

        // Setup tab click listener (used for changing background)
        setupTabClickListener()

        // attach needs the adapter set above. A missing tab layout, pager or adapter throws here,
        // the exception is only printed, and the tabs then get no titles from configureTabTitle.
        try {
            TabLayoutMediator(this.tabLayout!!, this.viewPager!!) { tab: TabLayout.Tab, position: Int ->
                configureTabTitle(tab, position)
            }.attach()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory = viewModelFactory1

    /**
     * A "401" code clears the task and restarts at WelcomeActivity; any other code, or a null dt,
     * shows the standard dialog instead.
     */
    override fun showError(dt: ErrorGeneralDT?) {
        if (dt?.code == "401") {
            val newIntent = Intent(this, WelcomeActivity::class.java)
            newIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(newIntent)
            finish()
        } else {
            // The title comes from Utils.getErrorMessage for the code, and the message is the
            // first sub-error's message, or null when there are none.
            standardDialog.setTitleAndMessage(
                Utils.getErrorMessage(
                    this,
                    dt?.code,
                ),
                dt?.subErrors?.firstOrNull()?.message,
            )
            standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
            standardDialog.show()
        }
    }

    override fun onFocusChange(
        v: View?,
        hasFocus: Boolean,
    ) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must come before the findViewById calls below and in initViews.
        setContentView(R.layout.activity_national_payments_transactions)
        setupDates()
        // The default range reaches the view model before any filter result exists.
        sharedViewModel.setDateRange(dateFrom, dateUntil)
        filterIcon = findViewById(R.id.activity_payment_domestic_account_filter_icon)
        filterCountText = findViewById(R.id.activity_payment_domestic_account_number_of_filters)
        filterCount = 2
        // A missing extra becomes the string "null" through toString. For TRANSACTION_TYPE that
        // selects CARD_TRANSACTIONS, the rates toolbar title and no tab titles.
        accountId = intent.extras?.getString("accountId").toString()
        cardId = intent.extras?.getString("CARD_ID").toString()
        transactionType = intent.extras?.getString("TRANSACTION_TYPE").toString()

        pagerAdapter = NationalPaymentsTransactionsPagerAdapter(
            cardId,
            this,
            hasCardId,
            when (transactionType) {
                "NATIONAL_PAYMENTS_TRANSACTIONS" -> PaymentsTypeFragmentEnum.ACCOUNT_TRANSACTIONS
                "NATIONAL_PAYMENTS_INTEREST_RATES" -> PaymentsTypeFragmentEnum.ACCOUNT_INSTALLMENT_PURCHASES
                else -> PaymentsTypeFragmentEnum.CARD_TRANSACTIONS
            },
        )

        // Must run after pagerAdapter, transactionType and filterIcon are set, because it reads
        // all three.
        initViews()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // A missing Intent gives zero filters and an empty filter object, so both dates get
            // the defaults and the badge is hidden.
            val numberOfFilters = data?.getIntExtra("numberOfFilters", 0) ?: 0
            val domesticFilter = data?.getParcelableExtra<DomesticAccountFiltersObj>("domesticFilters") ?: DomesticAccountFiltersObj("", "", "", "", "", "", "")

            // handle dates
            if (!domesticFilter.dateFrom.contains('d')) {
                if (domesticFilter.dateFrom.isEmpty()) {
                    domesticFilter.dateFrom = dateFrom
                }
            } else {
                domesticFilter.dateFrom = dateFrom
            }
            if (!domesticFilter.dateUntil.contains('d')) {
                if (domesticFilter.dateUntil.isEmpty()) {
                    domesticFilter.dateUntil = dateUntil
                }
            } else {
                domesticFilter.dateUntil = dateUntil
            }

            filterCount = numberOfFilters

            updateFilterCount()

            // The view model receives both the normalised filters and their count.
            sharedViewModel.updateFilters(domesticFilter, numberOfFilters)
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
