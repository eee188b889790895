/*
 * Hosts a tabbed list of card instalment purchases for one account, with a debounced search box
 * and a filter screen, both feeding an activity-scoped view model. onCreate fixes a two-year date
 * range, passes it to the view model, builds the pager adapter from the "accountId" extra and only
 * then calls initViews, which needs that adapter and the filter views. Filter choices come back
 * through onActivityResult, which fills in missing dates, updates the count badge and pushes the
 * filters on. Tab selection tracks the current tab and restyles tab backgrounds, and the reserved
 * tab hides the badge and blocks opening filters.
 */
package pridevo.com.mhbklik.ui.screens.cardsseeallinstalmentpurchases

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

class CardsInstalmentPurchasesSeeAllActivity : BaseActivity(), HasViewModelFactory,
    View.OnFocusChangeListener {

    private var selectedTabPosition  = 0
    private var toolbarTitleView: TextView? = null
    private var viewPager: ViewPager2? = null
    private var tabLayout: TabLayout? = null
    private var filterIcon : ImageView? = null
    private var filtersCountView : TextView? = null
    private var searchEditText: EditText? = null
    private var closeSearchIcon: ImageView? = null
    private var toolbar: Toolbar? = null
    private var isSearchVisible: Boolean = false
    private lateinit var instalmentPagerAdapter: NationalPaymentsTransactionsPagerAdapter
    private var searchTextWatcher: DebouncedTextWatcherCurrency? = null
    private var isSearchPending = false
    private var accountId : String? = null
    @Inject
    lateinit var viewModelProviderFactory: ViewModelProviderFactory
    /**
     * Starts with four empty strings, and setupDates then writes the default from and until dates
     * into it.
     */
    private var filter = InstalmentPurchaseFilter("","","","")
    private var currentDate = ""
    private var twoYearsAgoDate = ""
    private var searchQuery = ""
    /**
     * Stays at SELECTED_TAB_INIT (-1) until a tab is selected, so openFilters still opens the
     * filter screen before any tab event.
     */
    private var currentTabIndex = SELECTED_TAB_INIT

    /**
     * Set to DEFAULT_FILTERS_SIZE in onCreate, so the badge shows 2 at first, and replaced later
     * by the count returned from the filter screen.
     */
    private var filtersCount : Int? = 2

    /**
     * Because the provider is scoped to this activity, every lookup of this class from the same
     * activity returns this same instance, with its search and filter state.
     */
    private val sharedViewModel: SharedSearchFilterViewModel by lazy {
        ViewModelProvider(this, getViewModelFactory())[SharedSearchFilterViewModel::class.java]
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory = viewModelProviderFactory

    private fun initViews() {
        toolbar = findViewById(R.id.activity_cards_instalments_see_all_payments_toolbar)
        toolbarTitleView = findViewById(R.id.activity_cards_instalments_see_all_account_toolbar_title)
        closeSearchIcon = findViewById(R.id.activity_payment_domestic_account_close_search_image_view)
        searchEditText = findViewById(R.id.activity_cards_instalments_see_all_account_search_bar)
        tabLayout = findViewById(R.id.activity_cards_instalments_see_all_tablayout)
        viewPager = findViewById(R.id.activity_cards_instalments_see_all_viewpager)



        toolbarTitleView?.text = getString(R.string.rates)
        toolbar?.setNavigationOnClickListener  { handleNavigationClick(it) }
        searchEditText?.onFocusChangeListener = this

        // The callback clears isSearchPending and forwards the final text to the shared view
        // model, and the last argument is an empty lambda. The !! throws if the search bar is
        // missing from the layout.
        searchTextWatcher = DebouncedTextWatcherCurrency(
            searchEditText!!,
            500,
            { newText ->
                isSearchPending = false
                sharedViewModel.updateSearchText(newText)
            },
            {}
        )
        searchEditText?.addTextChangedListener(searchTextWatcher)


        // filterIcon is found in onCreate before initViews runs, and without that the safe call
        // would skip attaching this listener.
        filterIcon?.setOnClickListener { view -> openFilters(view) }

        tabLayout = findViewById(R.id.activity_cards_instalments_see_all_tablayout)
        viewPager = findViewById(R.id.activity_cards_instalments_see_all_viewpager)
        // The adapter has to be set before TabLayoutMediator.attach below, which needs a pager
        // that already has an adapter.
        viewPager?.adapter = instalmentPagerAdapter
        // ViewPager2 keeps up to 5 pages on each side of the current one, so all three tabs stay
        // created while switching between them.
        viewPager?.offscreenPageLimit = 5
        instalmentPagerAdapter.notifyDataSetChanged()
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab) {
                tab.position.let {
                    tab.view.background = AppCompatResources.getDrawable(
                        this@CardsInstalmentPurchasesSeeAllActivity,
                        R.drawable.shape_dt_rect_white_6_rad
                    )
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                selectedTabPosition = tab.position
                tab.position.let {
                    currentTabIndex = tab.position
                    // Position 2 is the same value as RESERVED_TAB, so the badge is refreshed only
                    // on the unpaid and paid tabs.
                    if (tab.position != 2) {
                        updateFiltersCount()
                    }
                }



                // Hides the badge on the reserved tab, where openFilters also does nothing.
                if(tab.position == RESERVED_TAB){
                    filtersCountView?.visibility = View.INVISIBLE
                }
                tab.view.background = AppCompatResources.getDrawable(
                    this@CardsInstalmentPurchasesSeeAllActivity,
                    R.drawable.shape_dt_rect_white_6_rad
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.view.background =
                    AppCompatResources.getDrawable(
                        this@CardsInstalmentPurchasesSeeAllActivity,
                        R.drawable.shape_dt_rect_background
                    )
            }
        })

        // If attaching fails, the exception is only printed and the activity carries on without
        // tab titles.
        try {
            TabLayoutMediator(tabLayout!!, viewPager!!) { tab, position ->
                configureTabTitle(tab, position)
            }.attach()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleNavigationClick(view: View) {
        onBackPressed()
    }

    private fun openFilters(view: View) {
        // The guard compares against currentTabIndex, which the tab listener sets.
        if (currentTabIndex != RESERVED_TAB) {
            val sharedViewModelState = sharedViewModel.searchFilterState.value
            // If no filters have been set yet, a fresh default state supplies the filters to send.
            val domesticFiltersObj = sharedViewModelState ?: NationalPaymentSearchFilterState()
            val intent = Intent(
                this@CardsInstalmentPurchasesSeeAllActivity,
                InstalmentPurchaseFiltersActivity::class.java
            )
            intent.putExtra(
                "domesticFilters",
                domesticFiltersObj.filters
            )
            // The result arrives in onActivityResult, which acts on any result marked OK without
            // checking this request code.
            startActivityForResult(intent, INTENT_NUMBER_OF_FILTERS)
        }
    }
    /**
     * Only positions 0 to 2 get a label, and any other position keeps its default text.
     */
    private fun configureTabTitle(tab: TabLayout.Tab, position: Int) {
        when (position) {
            0 -> tab.text = getString(R.string.unpaid_instalments)
            1 -> tab.text = getString(R.string.payed_instalments)
            2 -> tab.text = getString(R.string.reserved_rezervacije)
        }
    }

    private fun setupDates(){
        val calendar = Calendar.getInstance()
        // Adding zero days leaves the calendar on the current moment, so currentDate is today's
        // date.
        calendar.add(Calendar.DAY_OF_YEAR,0)
        currentDate = SimpleDateFormat("dd.MM.yyyy").format(calendar.time)
        val today = LocalDate.now()
        // minusYears keeps the day and month, except that a leap day is clamped to the 28th of
        // February.
        val twoYearsAgo = today.minusYears(2)
        // Both dates use the same day.month.year pattern, so they match the strings compared and
        // substituted in onActivityResult.
        twoYearsAgoDate = twoYearsAgo.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
        filter.dateFrom = twoYearsAgoDate
        filter.dateUntil = currentDate
    }

    private fun updateFiltersCount(){
        // Any value other than 0, null included, makes the badge visible, and the text is set in
        // either case.
        if(filtersCount != 0){
            filtersCountView?.visibility = View.VISIBLE
        }else{
            filtersCountView?.visibility = View.INVISIBLE
        }
        filtersCountView?.text = filtersCount.toString()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun showError(dt: ErrorGeneralDT?) {
        // The String? equals extension returns false for a null code, so a null dt falls through
        // to the dialog branch.
        if (dt?.code.equals("401")) {
            val intent = Intent(this@CardsInstalmentPurchasesSeeAllActivity, WelcomeActivity::class.java)
            // Clearing the task removes this screen and everything beneath it, so back cannot
            // return here once the user is sent to WelcomeActivity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        } else {
            // The dialog message is the first sub-error's message, or null when there are no
            // sub-errors.
            standardDialog.setTitleAndMessage( Utils.getErrorMessage(this, dt?.code), dt?.subErrors?.getOrNull(0)?.message)
            standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
            standardDialog.show()
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // Any cancelled or failed result leaves the current filters and badge as they were.
        if (RESULT_OK != resultCode) return


        val numberOfFilters = intent?.getIntExtra(
            "numberOfFilters", 0
        ) ?: 0

        // If the extra is missing, an object with seven empty fields is used, and both of its
        // dates are then replaced by the defaults below.
        val domesticAccountFiltersObj = intent?.getParcelableExtra<DomesticAccountFiltersObj>(
            "domesticFilters"
        ) ?: DomesticAccountFiltersObj("", "", "", "", "", "", "")

        when{
            // A date containing the letter 'd' is treated the same as an empty one and replaced by
            // the two-year default.
            domesticAccountFiltersObj.dateFrom.contains('d') ->{
                domesticAccountFiltersObj.dateFrom = twoYearsAgoDate
            }
            domesticAccountFiltersObj.dateFrom.isEmpty() -> {
                domesticAccountFiltersObj.dateFrom = twoYearsAgoDate
            }
        }
        when{
            // The same rule applies to the end date, which falls back to today.
            domesticAccountFiltersObj.dateUntil.contains('d') ->{
                domesticAccountFiltersObj.dateUntil = currentDate
            }
            domesticAccountFiltersObj.dateUntil.isEmpty() -> {
                domesticAccountFiltersObj.dateUntil = currentDate
            }
        }

        filtersCount = numberOfFilters
        updateFiltersCount()

        // The count goes to the view model as well, so it keeps the same value shown on the badge.
        sharedViewModel.updateFilters(domesticAccountFiltersObj,numberOfFilters)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cards_instalment_purchases_see_all)
        setupDates()
        // The range is pushed before the adapter is created, so the view model already holds it
        // when the pages are set up.
        sharedViewModel.setDateRange(twoYearsAgoDate,currentDate)
        // Calling toString on a null extra gives the text "null", so accountId is never null and
        // the !! below cannot throw.
        accountId = intent.extras?.getString("accountId").toString()
        filterIcon = findViewById(R.id.activity_cards_instalments_see_all_account_filter_icon)
        filtersCountView = findViewById(R.id.activity_cards_instalments_see_all_account_number_of_filters)
        filtersCount = DEFAULT_FILTERS_SIZE
        // The adapter has to exist before initViews, because initViews assigns it to the pager.
        instalmentPagerAdapter = NationalPaymentsTransactionsPagerAdapter(accountId!!, this,
            isSearchVisible, PaymentsTypeFragmentEnum.CARD_INSTALLMENT_PURCHASES)
        initViews()
    }

    companion object {
        /**
         * Request code used when opening the filter screen.
         */
        private const val INTENT_NUMBER_OF_FILTERS = 100
        /**
         * Same value as the platform's Activity.RESULT_OK.
         */
        private const val RESULT_OK = -1
        /**
         * Marks that no tab has been selected yet.
         */
        private const val SELECTED_TAB_INIT = -1
        private const val DEFAULT_FILTERS_SIZE = 2
        /**
         * Index of the reserved tab, where filters are not offered.
         */
        private const val RESERVED_TAB = 2
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {


    }

    override fun onResume() {
        super.onResume()

    }

}
