/*
 * Shows each permanent account object as a row holding a TabLayout above a ViewPager2, with one
 * tab and one page per permanent account type. A full bind gives the types to the row's
 * PermanentAccountPagerAdapter and links tabs to pages with a TabLayoutMediator. A partial bind,
 * whose payload is the type list from PermanentAccountDiffUtilCallBack, only resubmits the types
 * to that pager. The click listener passed in here is handed on to the nested adapters.
 */
package pridevo.com.mhbklik.ui.adapters.mypermanentaccount

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.mypermanentaccount.PermanentAccountObject
import pridevo.com.mhbklik.data.models.mypermanentaccount.PermanentAccountType

class PermanentAccountFirstPagerAdapter(private val listener: PermanentAccountAdapter.PermanentAccountInterface) :
    ListAdapter<PermanentAccountObject, PermanentAccountFirstPagerAdapter.MyViewHolder>(
        PermanentAccountDiffUtilCallBack()
    ) {

    /**
     * The last selected and last unselected tab positions. The adapter keeps one pair, and the tab
     * listeners of every row write to it.
     */
    private var selectedTabIndex = 0
    private var previousTabIndex = 0

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var tabLayout: TabLayout =
            itemView.findViewById(R.id.item_my_payments_viewpager_transaction_tab_layout)
        private var viewPager: ViewPager2 =
            itemView.findViewById(R.id.item_my_payments_viewpager_transaction_viewpager)

        /**
         * Created lazily once per holder and reused on every rebind, so pages keep their nested
         * adapters.
         */
        private val pagerAdapter: PermanentAccountPagerAdapter by lazy {
            PermanentAccountPagerAdapter(itemView.context, listener)
        }
        private var mediator: TabLayoutMediator? = null

        /**
         * The listener is added once per holder, not per bind, so a rebound row does not collect
         * extra listeners. The selected tab gets the white rounded shape and the unselected tab
         * gets the background shape.
         */
        init {

            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    selectedTabIndex = tab.getPosition()
                    tab.view.background = AppCompatResources.getDrawable(
                        itemView.context,
                        R.drawable.shape_dt_rect_white_6_rad
                    )
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    previousTabIndex = tab.getPosition()
                    tab.view.background = AppCompatResources.getDrawable(
                        itemView.context,
                        R.drawable.shape_dt_rect_background
                    )
                }
            })
        }

        /**
         * The position argument is not used here.
         */
        fun bind(
            model: PermanentAccountObject,
            position: Int,
        ) {
            viewPager.adapter = pagerAdapter
            // Keeps up to six pages on each side of the current one alive, so switching tabs does
            // not rebuild their nested lists.
            viewPager.offscreenPageLimit = 6
            pagerAdapter.submitList(
                model.permanentAccountTypes
            )
            try {
                // Tab titles come from the pager's current type list, so they follow the tab count
                // also after updateTypes. The mediator of an earlier bind is detached first, so a
                // rebound row keeps a single one.
                mediator?.detach()
                // This lambda's position is the tab index, which shadows the bind position.
                mediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                    configureTab(tab, position)
                }
                mediator?.attach()
            } catch (exception: java.lang.Exception) {
                exception.printStackTrace()
            }
        }

        private fun configureTab(
            tab: TabLayout.Tab,
            position: Int
        ) {
            // Example: with three types the mediator asks for positions 0 to 2, and each tab shows
            // permanentAccountTitle from the type at that index.
            tab.setText(pagerAdapter.currentList[position].permanentAccountTitle)
        }

        /**
         * A null list leaves the pager unchanged.
         */
        fun updateTypes(newTypes: List<PermanentAccountType>?) {
            newTypes?.let {
                pagerAdapter.submitList(it)
            }
        }
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, position)
    }

    /**
     * The first payload is treated as a list, and elements that are not a PermanentAccountType are
     * dropped. With no payloads, the base call leads to the full bind above.
     */
    override fun onBindViewHolder(
        holder: MyViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val updatedTypes = payloads.firstOrNull()?.let { (it as List<*>).mapNotNull { type -> type as? PermanentAccountType } }
        if (updatedTypes != null) {
            holder.updateTypes(updatedTypes)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Every row uses the same layout, so no view type is needed.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_my_payments_viewpager_transactions_layout,
                parent,
                false
            )
        )
    }
}
