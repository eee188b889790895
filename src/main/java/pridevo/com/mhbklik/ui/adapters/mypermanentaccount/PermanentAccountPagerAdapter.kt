/*
 * Supplies the pages of an account row's ViewPager2, one page per permanent account type. Each
 * page is a RecyclerView filled by its own PermanentAccountAdapter, or an empty state card when
 * the type has no accounts. A full bind sets visibility, attaches the nested adapter and submits
 * the accounts, saving the layout manager state before this and restoring it after. A payload of
 * accounts goes to updateAccounts instead. Clicks on nested rows reach the listener given here.
 */
package pridevo.com.mhbklik.ui.adapters.mypermanentaccount

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.mypermanentaccount.AutomatedPaymentsMappedObject
import pridevo.com.mhbklik.data.models.mypermanentaccount.PermanentAccountType

class PermanentAccountPagerAdapter(
    private val context: Context,
    private val listener: PermanentAccountAdapter.PermanentAccountInterface
) : ListAdapter<PermanentAccountType, PermanentAccountPagerAdapter.InnerViewHolder>(
    TemplateDiffUtilCallback()
) {

    /**
     * Kept on the adapter rather than the holder, so every page holder reads and writes this one
     * value.
     */
    private var savedLayoutState: Parcelable? = null
    inner class InnerViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * One nested adapter per page holder, created lazily and kept across rebinds.
         */
        private val nestedAdapter: PermanentAccountAdapter by lazy {
            PermanentAccountAdapter(listener)
        }
        private var recyclerView: RecyclerView =
            itemView.findViewById(R.id.item_permanent_account_viewpager_recycler_view)

        private val emptyStateCard: MaterialCardView = itemView.findViewById(
            R.id.my_permanent_account_no_permanent_account_empty_state
        )

        /**
         * Returns the result of the restore call, or null when the RecyclerView has no layout
         * manager.
         */
        fun bind(newModel: PermanentAccountType, newPosition: Int): Unit? {
            // Check if the list is empty and update visibility accordingly
            if (newModel.permanentAccounts.isEmpty()) {
                emptyStateCard.isVisible = true
                recyclerView.isVisible = false
            } else {
                emptyStateCard.isVisible = false
                recyclerView.isVisible = true
            }

            // Save the current layout state of the RecyclerView
            recyclerView.layoutManager?.onSaveInstanceState()?.let {
                // If there is no layout manager or it returns no state, the value from an earlier
                // bind stays.
                savedLayoutState = it
            }

            // Set the adapter and submit the new list
            recyclerView.adapter = nestedAdapter
            nestedAdapter.submitList(newModel.permanentAccounts)

            // Restore the saved layout state to the RecyclerView
            return recyclerView.layoutManager?.onRestoreInstanceState(savedLayoutState)
        }

        /**
         * Same visibility rule as bind: an empty list shows the card and hides the list. A null
         * list changes nothing.
         */
        fun updateAccounts(newAccounts: List<AutomatedPaymentsMappedObject>?) {
            newAccounts?.let {
                nestedAdapter.submitList(it)
                emptyStateCard.isVisible = it.isEmpty()
                recyclerView.isVisible = it.isNotEmpty()
            }
        }
    }

    override fun onBindViewHolder(holder: InnerViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, position)
    }

    override fun onBindViewHolder(holder: InnerViewHolder, position: Int, payloads: MutableList<Any>) {
        // The first payload is treated as a list, and elements that are not an
        // AutomatedPaymentsMappedObject are dropped.
        val updatedAccounts = payloads.firstOrNull()?.let { (it as List<*>).mapNotNull { account -> account as? AutomatedPaymentsMappedObject } }
        // A payment list resubmits the nested list and shows the empty state card or the list
        // to match it.
        if (updatedAccounts != null) {
            holder.updateAccounts(updatedAccounts)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }
    /**
     * Inflates with the context given to the constructor rather than the parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_permanent_account_viewpager_layout, parent, false)
        return InnerViewHolder(view)
    }
}
