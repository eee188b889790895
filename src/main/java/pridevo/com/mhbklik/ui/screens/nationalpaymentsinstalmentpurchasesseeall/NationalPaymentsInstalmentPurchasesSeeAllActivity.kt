/*
 * Shows an account's instalment purchases in three tabs (unpaid, paid, reserved) through a
 * ViewPager2 and a shared pager adapter, with a debounced search bar and a separate filter screen.
 * Both search and filters feed a SharedSearchFilterViewModel, which the pages can read. onCreate
 * works out a default two-year date range and sends it to the view model, builds the adapter for
 * the account, then calls configureUI, which needs that adapter to exist. Filter choices come back
 * through onActivityResult with request code 100; blank dates are replaced by the defaults before
 * being pushed. The reserved tab (index 2) hides the filter badge and blocks opening filters.
 */
package pridevo.com.mhbklik.ui.screens.nationalpaymentsinstalmentpurchasesseeall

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

import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.aa_dt.custom.DomesticAccountFiltersObj
import pridevo.com.mhbklik.data.models.aa_dt.custom.InstalmentPurchaseFilter
import pridevo.com.mhbklik.data.models.aa_dt.custom.NationalPaymentSearchFilterState
import pridevo.com.mhbklik.data.models.aa_dt.custom.PaymentsTypeFragmentEnum
import pridevo.com.mhbklik.ui.adapters.nationalpaymentstransactions.NationalPaymentsTransactionsPagerAdapter
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.common.HasViewModelFactory
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.instalmentpurchasesfilters.InstalmentPurchaseFiltersActivity
import pridevo.com.mhbklik.ui.screens.nationalpaymentstransactionsseeall.SharedSearchFilterViewModel
import pridevo.com.mhbklik.util.DebouncedTextWatcherCurrency
import pridevo.com.mhbklik.util.Utils
import pridevo.com.mhbklik.util.ViewModelProviderFactory

class NationalPaymentsInstalmentPurchasesSeeAllActivity : BaseActivity(), HasViewModelFactory,
    View.OnFocusChangeListener {

    private var toolbarTitle: TextView? = null
    private var viewPager: ViewPager2? = null
    private var tabLayout: TabLayout? = null
    private var filterIcon: ImageView? = null
    private var filtersCountText: TextView? = null
    private var searchBar: EditText? = null
    private var closeSearchIcon: ImageView? = null

    private var toolbar: Toolbar? = null
    private var isSearchEnabled: Boolean = false

    /**
     * Assigned in onCreate before configureUI reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var instalmentPagerAdapter: NationalPaymentsTransactionsPagerAdapter

    /**
     * Must be set before the shared view model is first read, which happens in onCreate.
     */
    lateinit var viewModelFactory1: ViewModelProviderFactory

    private var searchWatcher: DebouncedTextWatcherCurrency? = null
    private var filtersApplied = false
    private var accountId: String? = null

    /**
     * Only its two date fields are filled, by initDates; the other fields keep empty strings.
     */
    private var filter = InstalmentPurchaseFilter("", "", "", "")
    private var todayDate: String = ""
    private var twoYearsAgoDate: String = ""
    private var pendingSearchText: String = ""
    private var lastSearchText: String = ""
    /**
     * Stays -1 until a tab is selected, so openFilters treats that state like tabs 0 and 1 and
     * allows filtering.
     */
    private var currentTab: Int = -1
    /**
     * Number shown on the filter badge; onCreate sets it to 2 and each filter result replaces it.
     */
    private var filterCount: Int? = 2
    private var selectedTab: Int = 0

    /**
     * Created lazily so the factory is read only on first access rather than when the activity is
     * constructed.
     */
    private val sharedViewModelLazy = lazy {
        ViewModelProvider(this, getViewModelFactory()).get(SharedSearchFilterViewModel::class.java)
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
    }

    private fun configureUI() {
        toolbar = findViewById(R.id.activity_national_payments_instalments_see_all_payments_toolbar)

        toolbarTitle =
            findViewById(R.id.activity_national_payments_instalments_see_all_account_toolbar_title)
        closeSearchIcon =
            findViewById(R.id.activity_payment_domestic_account_close_search_image_view)
        searchBar =
            findViewById(R.id.activity_national_payments_instalments_see_all_account_search_bar)
        tabLayout =
            findViewById(R.id.activity_national_payments_instalments_see_all_tablayout)
        viewPager =
            findViewById(R.id.activity_national_payments_instalments_see_all_viewpager)

        toolbarTitle?.text = getString(R.string.rates)
        toolbar?.setNavigationOnClickListener { handleBackClick(it) }

        searchBar?.onFocusChangeListener = this

        // Fires the first callback 500 ms after typing stops, marking filters as not applied and
        // sending the text to the shared view model; the second callback does nothing.
        searchWatcher = DebouncedTextWatcherCurrency(
            searchBar!!,
            500L,
            {
                filtersApplied = false
                getSharedViewModel().updateSearchText(it)
            },
            {
            }
        )
        searchBar?.addTextChangedListener(searchWatcher)

        // filterIcon was found in onCreate before configureUI runs, so the listener is attached to
        // a real view.
        filterIcon?.setOnClickListener {
            openFilters(it)
        }

        // Initialize view components
        tabLayout = findViewById(R.id.activity_national_payments_instalments_see_all_tablayout)
        viewPager = findViewById(R.id.activity_national_payments_instalments_see_all_viewpager)

        viewPager?.adapter = instalmentPagerAdapter
        // Keeps up to 5 pages on each side alive, so switching tabs doesn't rebuild their
        // fragments.
        viewPager?.offscreenPageLimit = 5

        instalmentPagerAdapter.notifyDataSetChanged()

        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                tab.view.background = AppCompatResources.getDrawable(
                    this@NationalPaymentsInstalmentPurchasesSeeAllActivity,
                    R.drawable.shape_dt_rect_white_6_rad
                )
            }

            // Tabs 0 and 1 refresh the badge from filterCount; tab 2 hides it, matching
            // openFilters, which ignores clicks there.
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectedTab = tab.position
                currentTab = tab.position

                if (currentTab != 2) updateFilterBadge()

                if (currentTab == 2) filtersCountText?.visibility = View.INVISIBLE

                tab.view.background = AppCompatResources.getDrawable(
                    this@NationalPaymentsInstalmentPurchasesSeeAllActivity,
                    R.drawable.shape_dt_rect_white_6_rad
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.view.background = AppCompatResources.getDrawable(
                    this@NationalPaymentsInstalmentPurchasesSeeAllActivity,
                    R.drawable.shape_dt_rect_background
                )
            }
        })

        // Initialize TabLayoutMediator
        try {
            // Maps page positions to tab titles; a position above 2 would get no title. A failure
            // to attach is only printed, leaving tabs unlinked.
            TabLayoutMediator(tabLayout!!, viewPager!!) { tab, position ->
                when (position) {
                    0 -> {
                        tab.text = getString(R.string.unpaid_instalments)
                    }

                    1 -> {
                        tab.text = getString(R.string.payed_instalments)
                    }

                    2 -> {
                        tab.text = getString(R.string.reserved_rezervacije)
                    }
                }
            }.attach()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Both bounds use dd.MM.yyyy. Adding 0 days leaves today unchanged. minusYears clamps 29
     * February to 28 February.
     */
    private fun initDates() {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, 0)
        val formatter = SimpleDateFormat("dd.MM.yyyy")
        todayDate = formatter.format(calendar.time)

        val t = LocalDate.now()

        val twoYearsAgo = t.minusYears(2)
        val formatterOneMonthAgo = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        twoYearsAgoDate = twoYearsAgo.format(formatterOneMonthAgo)

        filter.dateFrom = twoYearsAgoDate
        filter.dateUntil = todayDate
    }

    /**
     * Hides the badge only for 0; any other value, null included, is shown, and null would show as
     * the text "null".
     */
    private fun updateFilterBadge() {
        when (filterCount) {
            0 -> filtersCountText?.visibility = View.INVISIBLE
            else -> filtersCountText?.visibility = View.VISIBLE
        }

        filtersCountText?.text = filterCount.toString()
    }

    // -----------------------
    // ShareViewModel
    // -----------------------

    private fun getSharedViewModel() = sharedViewModelLazy.value

    // ------------------------
    // UI Actions
    // ------------------------

    private fun handleBackClick(view: View) {
        onBackPressed()
    }

    /**
     * Sends the view model's current filters, or a default state if none exists yet, so the filter
     * screen opens with what is already applied; code 100 is matched in onActivityResult.
     */
    private fun openFilters(view: View) {
        if (currentTab != 2) {

            val vm = getSharedViewModel()

            val currentState = vm.searchFilterState.value
                ?: NationalPaymentSearchFilterState() // fallback to the default state

            val intent = Intent(this, InstalmentPurchaseFiltersActivity::class.java).apply {
                putExtra("domesticFilters", currentState.filters)
            }

            startActivityForResult(intent, 100)
        }
    }

    // -----------------------

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * A 401 code clears the task and returns to WelcomeActivity; any other error shows one OK
     * dialog with a message derived from the code and the first sub-error's text.
     */
    override fun showError(dt: ErrorGeneralDT?) {
        if (dt?.code == "401") {
            val intent = Intent(this, WelcomeActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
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

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return viewModelFactory1
    }

    /**
     * Handles only request 100 with RESULT_OK; cancelling leaves the count and filters unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                // Missing extras fall back to a count of 0 and an all-empty filter object.
                val filterNumber = data?.getIntExtra("numberOfFilters", 0) ?: 0
                val filters = data?.getParcelableExtra<DomesticAccountFiltersObj>(
                    "domesticFilters"
                ) ?: DomesticAccountFiltersObj("", "", "", "", "", "", "")

                // An empty date, or one containing the letter 'd', is treated as not chosen and
                // reset to the default bound, so the range is never left open.
                if (filters.dateFrom.contains('d') || filters.dateFrom.isEmpty()) {
                    filters.dateFrom = twoYearsAgoDate
                }

                if (filters.dateUntil.contains('d') || filters.dateUntil.isEmpty()) {
                    filters.dateUntil = todayDate
                }

                // The badge and the view model get the same count, so the badge matches the
                // filters the pages apply.
                filterCount = filterNumber
                updateFilterBadge()
                getSharedViewModel().updateFilters(filters, filterNumber)
            }
        }
    }

    /**
     * The order matters: dates are computed before the view model gets its range, and the filter
     * views and adapter are set up before configureUI uses them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_national_payments_instalment_purchases_see_all)

        // Get today`s date and the date two years ago
        initDates()

        getSharedViewModel().setDateRange(
            twoYearsAgoDate,
            todayDate
        )

        filterIcon = findViewById(R.id.activity_national_payments_instalments_see_all_account_filter_icon)
        filtersCountText = findViewById(R.id.activity_national_payments_instalments_see_all_account_number_of_filters)
        filterCount = 2

        // Calling toString on a missing extra gives the text "null" rather than null, so the !!
        // below never throws.
        accountId = intent.extras?.getString("accountId").toString()

        instalmentPagerAdapter = NationalPaymentsTransactionsPagerAdapter(
            accountId!!,
            this,
            isSearchEnabled,
            PaymentsTypeFragmentEnum.ACCOUNT_INSTALLMENT_PURCHASES
        )

        configureUI()
    }

    override fun onResume() {
        super.onResume()
    }
}
