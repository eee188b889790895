/*
 * Shows rows that each host a horizontal ViewPager2 of account cards, with a TabLayout of
 * unlabeled tabs. Each row holder owns one LMBAccountPagerAdapter, created on first bind, and
 * fills it with the row's objects. When there are none it submits a single all-null placeholder,
 * and while loading it submits shimmer items. The outer adapter acts as the inner listener, so an
 * account tap travels through onSeeAllClicked to the constructor's OnSeeAllNationalPaymentsClick.
 * Selecting a tab records its index in tabPosition and scrolls the tab strip to center that tab.
 */
package pridevo.com.mhbklik.ui.adapters.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pridevo.hbklik.R

import pridevo.com.mhbklik.data.models.aa_dt.MainViewPagerAdapterList
import pridevo.com.mhbklik.data.models.main.CommonCardListDT

class LMBMainViewPagerAdapter(private val clickListener: OnSeeAllNationalPaymentsClick) :
    ListAdapter<MainViewPagerAdapterList, LMBMainViewPagerAdapter.ViewHolder>(DiffUtillCallback()),
    LMBAccountPagerAdapter.OnSeeAllClickedInterface {

    /**
     * Index of the tab last selected in any row. It is written by the tab listener in
     * ViewHolder.bindItem and shared by all rows.
     */
    var tabPosition: Int = 0

    interface OnSeeAllNationalPaymentsClick {
        fun onSeeAllNationalPaymentsClicked(position: Int, transactionCode: String, accountCurrency: String)
    }

    class DiffUtillCallback : DiffUtil.ItemCallback<MainViewPagerAdapterList>() {
        override fun areItemsTheSame(
            oldItem: MainViewPagerAdapterList,
            newItem: MainViewPagerAdapterList
        ) = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: MainViewPagerAdapterList,
            newItem: MainViewPagerAdapterList
        ) = oldItem === newItem
    }

    class ViewHolder(
        itemView: View,
        listener: LMBAccountPagerAdapter.OnSeeAllClickedInterface,
        private val mainAdapter: LMBMainViewPagerAdapter
    ) : RecyclerView.ViewHolder(itemView) {
        private val emptyStateCard = itemView.findViewById<MaterialCardView>(R.id.empty_state_include_account222)
        private val viewPager = itemView.findViewById<ViewPager2>(R.id.standard_main_fragment_account_item_view_pager)
        private val tabLayout = itemView.findViewById<TabLayout>(R.id.standard_main_fragment_account_item_tab_layout)
        private val scrollView = itemView.findViewById<HorizontalScrollView>(R.id.test_horizontal_scroll_view)

        /**
         * Created lazily with the outer adapter as its listener and kept for the holder's
         * lifetime, so a recycled holder resubmits its lists to the same inner adapter.
         */
        private val accountAdapter by lazy { LMBAccountPagerAdapter(listener) }

        // Tabs are left without text or icon
        private fun configureTab(tab: TabLayout.Tab, i: Int) {
        }

        fun bindItem(item: MainViewPagerAdapterList) {
            if (item.objects.isNullOrEmpty()) {
                // Placeholder without data; its card stays hidden while the empty state shows
                val fakeList = listOf(CommonCardListDT(
                    null, null, null, null, null, null,
                    null, null, null
                ))
                viewPager.adapter = accountAdapter
                accountAdapter.submitList(fakeList)
                emptyStateCard.visibility = View.VISIBLE
            } else {
                emptyStateCard.visibility = View.GONE
                tabLayout.visibility = View.VISIBLE
                // The first item is checked for the marker id; when shimmering the tabs are
                // hidden. They are shown again for real data, so a recycled row shows them.
                if (item.objects?.get(0)?.id == "SHIMMERING_EFFECT_ITEM_STRING" || item.objects.isNullOrEmpty()) {
                    tabLayout.visibility = View.INVISIBLE
                }
                if (item.objects?.get(0)?.id == "SHIMMERING_EFFECT_ITEM_STRING") {
                    tabLayout.visibility = View.INVISIBLE
                }
                viewPager.adapter = accountAdapter
                accountAdapter.submitList(item.objects)
            }

            tabLayout.addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        mainAdapter.tabPosition = tab?.position!!

                        if (tab != null) {
                            // Center the selected tab inside the horizontal scroll view
                            if (scrollView.width > 0 && tab.view.width > 0) {
                                val scrollViewWidth = scrollView.width
                                val selectedTabX = tab.view.left
                                val tabWidth = tab.view.width

                                // Worked example: a scroll view 400 wide and a tab whose left edge
                                // is at 500 with width 100 give 500 - 200 + 50 = 350. The visible
                                // range becomes 350 to 750, centred on the tab's midpoint at 550.
                                val scrollX = selectedTabX - (scrollViewWidth / 2) + (tabWidth / 2)
                                scrollView.smoothScrollTo(scrollX, 0)
                            }
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {

                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {

                    }

                }
            )

            // This runs only after both branches above have assigned the pager's adapter, because
            // attach throws if the pager has no adapter. It creates one tab per page of the inner
            // adapter.
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                configureTab(tab, position)
            }.attach()



        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindItem(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.dt_standard_main_fragment_account_pager_item, parent, false)
        // The adapter itself is passed both as the inner click listener and as the owner whose
        // tabPosition the holder updates.
        return ViewHolder(view, this, this)
    }

    /**
     * The account id reported by the inner adapter is passed on as the transactionCode argument.
     */
    override fun onSeeAllClicked(position: Int, accountId: String, accountCurrency: String) {
        clickListener.onSeeAllNationalPaymentsClicked(position, accountId, accountCurrency)
    }

}
