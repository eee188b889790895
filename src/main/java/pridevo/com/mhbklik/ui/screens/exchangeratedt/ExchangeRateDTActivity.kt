/*
 * Shows exchange rates on three tabs, each backed by one page of a ViewPager2. The fixed rateTabs
 * data is passed to ExchangeRateDTAdapter. TabLayoutMediator links the tab strip to the pager,
 * calling configureTab to title each tab by position. A selection listener swaps each tab's
 * background so the current tab stands out. onCreate sets the layout before setupTabs, which looks
 * up the views.
 */
package pridevo.com.mhbklik.ui.screens.exchangeratedt

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import butterknife.ButterKnife
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.exchangeratedt.ExchangeRateDT
import pridevo.com.mhbklik.ui.adapters.exchangeratedt.ExchangeRateDTAdapter
import pridevo.com.mhbklik.ui.base.BaseActivity

class ExchangeRateDTActivity : BaseActivity() {

    private var toolbarTitle: TextView? = null
    private var toolbar: Toolbar? = null
    private var viewPager: ViewPager2? = null
    private var tabLayout: TabLayout? = null

    /**
     * Three entries, whose order matches positions 0, 1 and 2 in configureTab; the tab titles come
     * from string resources there, not from the first value of each pair.
     */
    private val rateTabs = listOf(
        Pair(
            "Kupovni", listOf(
                ExchangeRateDT("USD", "1EUR", "0.987"),
                ExchangeRateDT("USD", "1EUR", "0.987"),
                ExchangeRateDT("USD", "1EUR", "0.987")
            )
        ),
        Pair(
            "Srednji", listOf(
                ExchangeRateDT("USD", "1EUR", "0.987"),
                ExchangeRateDT("USD", "1EUR", "0.987"),
                ExchangeRateDT("USD", "1EUR", "0.987")
            )
        ),
        Pair(
            "Prodajni", listOf(
                ExchangeRateDT("USD", "1EUR", "0.987"),
                ExchangeRateDT("USD", "1EUR", "0.987"),
                ExchangeRateDT("USD", "1EUR", "0.987")
            )
        )
    )

    private fun setupTabs() {
        setupToolbar()
        viewPager = findViewById(R.id.activity_exchange_rate_viewpager)
        tabLayout = findViewById(R.id.activity_exchange_rate_tab_layout)

        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            // Replaces the whole background of the tab's view, not just an indicator, with the
            // white rounded shape.
            override fun onTabSelected(tab: TabLayout.Tab) {
                val indicatorDrawable = tab.view
                indicatorDrawable.background =
                    this@ExchangeRateDTActivity.getDrawable(R.drawable.shape_dt_rect_white_18_rad)
            }

            // Restores the plain background so that only the selected tab carries the white shape.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val indicatorDrawable = tab.view
                indicatorDrawable.background =
                    this@ExchangeRateDTActivity.getDrawable(R.drawable.shape_dt_rect_background)
            }
        })

        // The adapter must be set before the mediator is attached, since TabLayoutMediator.attach
        // throws if the ViewPager2 has no adapter.
        viewPager?.adapter = ExchangeRateDTAdapter(this, rateTabs)

        // The non-null assertions throw if either view was not found; the exception is printed and
        // the tabs stay unlinked from the pages.
        try {
            TabLayoutMediator(
                tabLayout!!, viewPager!!
            ) { tab, position -> configureTab(tab, position) }.attach()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Any position past 2 leaves the tab with no text.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        when (position) {
            0 -> {
                tab.setText(getString(R.string.buying))
            }
            1 -> {
                tab.setText(getString(R.string.middle))
            }
            2 -> {
                tab.setText(getString(R.string.selling))
            }
        }
    }

    private fun setupToolbar() {
        toolbar = findViewById(R.id.activity_exchange_rate_dt_toolbar)
        toolbarTitle = toolbar?.findViewById(R.id.activity_exchange_rate_dt_toolbar_title)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setupToolbar(
            toolbar,
            R.color.colorBackgroundPrimary, toolbarTitle,
            R.string.exchange_rate_lower_case,
            R.color.colorHeaderPrimary, R.drawable.icn_back, false
        )
    }

    /**
     * The toolbar's up arrow behaves exactly like the back button and always reports the event as
     * handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exchange_rate2)
        ButterKnife.bind(this)

        setupTabs()
    }
}
