/*
 * Shows a fixed list of LMBAccountItem entries as account cards with single selection, and shows
 * shimmering placeholders for entries whose accountItemId is -99999. Selection lives in the
 * isSelected field of the items in the list passed in, and the adapter writes to those items
 * directly. selectedPosition holds the index of the current selection. A tap on a clickable card
 * or its checkbox runs toggleSelection, which clears other selections, refreshes rows and then
 * notifies the listener. Cards in the foreign payment flow also report chevron taps.
 */
package pridevo.com.mhbklik.ui.adapters.paymentinternal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.main.accounts.LMBAccountItem
import pridevo.com.mhbklik.util.Utils

class PaymentInternalToAccountViewPagerAdapter constructor(
    private val context: Context,
    private val accountList: List<LMBAccountItem>,
    private val listener: PaymentInternalAccountPagerInterface,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Index of the card selected through this adapter, or -1 if none. It is updated after the
     * listener is called, so the listener gets the previous value.
     */
    private var selectedPosition: Int = -1

    override fun getItemCount() = accountList.size


    override fun getItemViewType(position: Int): Int {
        val currentItem = accountList[position]
        // Placeholder items shown while loading use their own view type
        return if (currentItem.accountItemId == -99999) -99999 else 1

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = accountList[position]
        if (holder is MyViewHolder) {
            holder.bind(currentItem, position)
        } else if (holder is ShimmeringViewHolder) {
            holder.startShimmer()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            -99999 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.shimmer_account_item, parent, false)
                ShimmeringViewHolder(view)
            }

            1 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.dt_item_account, parent, false)
                MyViewHolder(view)
            }

            else -> {
                // Unknown view types fall back to the account card layout.
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.dt_item_account, parent, false)
                MyViewHolder(view)
            }
        }
    }


    interface PaymentInternalAccountPagerInterface {
        /**
         * selectedPosition is the index that was selected before this change, or -1.
         */
        fun onAccountSelected(item: LMBAccountItem, position: Int, selectedPosition: Int)
        fun onForeignAccountClicked(item: LMBAccountItem, position: Int)
    }


    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val amountText: TextView = itemView.findViewById(R.id.dt_account_item_account_amount)
        private val numberText: TextView = itemView.findViewById(R.id.dt_account_item_account_number)
        private val checkBox: CheckBox = itemView.findViewById(R.id.dt_account_item_checkbox)
        private val chevronIcon: ImageView =
            itemView.findViewById(R.id.dt_account_item_account_chevron_down)
        private val typeText: TextView = itemView.findViewById(R.id.dt_account_item_account_type)

        /**
         * Selecting a card clears every other selection first. Example: card 2 is selected and
         * card 4 is tapped. Every item is cleared, item 4 is set, the listener gets (item 4, 4, 2)
         * and selectedPosition becomes 4. Tapping card 4 again clears it, the listener gets (item
         * 4, 4, 4) and selectedPosition becomes -1.
         */
        private fun toggleSelection(item: LMBAccountItem, position: Int) {
            // Reset all other selections if the current one is being selected
            if (!item.isSelected) {
                accountList.forEach { it.isSelected = false }
                notifyDataSetChanged() // Refresh all views to reflect selection change
            }

            // Toggle selection state of the current account
            if (!item.isSelected) {
                // Also redraws the row at the previously recorded index.
                if (selectedPosition in accountList.indices) {
                    accountList[selectedPosition].isSelected = false
                    notifyItemChanged(selectedPosition) // Notify that the previous selection has changed
                }
                item.isSelected = true
            } else {
                item.isSelected = false
            }

            // Notify the listener
            notifyItemChanged(position)
            listener.onAccountSelected(item, position, selectedPosition)
            selectedPosition = if (item.isSelected) position else -1
        }


        /**
         * The checkbox listener is removed before isChecked is set, so restoring state from the
         * item does not run toggleSelection.
         */
        fun bind(item: LMBAccountItem, position: Int) {
            // Set the checkbox state based on item selection
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = item.isSelected

            // Set listeners for clicking the item or checkbox
            if (item.isClickable == true) {
                // The position captured here is the one given to this bind call.
                itemView.setOnClickListener {
                    toggleSelection(item, position)
                }

                checkBox.setOnCheckedChangeListener { _, _ ->
                    toggleSelection(item, position)
                }
            } else {
                // The checkbox keeps the null listener set above, so a non-clickable card reports
                // no selection at all. An isClickable of null counts as not clickable.
                itemView.setOnClickListener(null)
            }

            // Set account details
            numberText.text = item.accountNumber
            amountText.text = Utils.formatCurrencyAmount(item.currentAmount, item.accountCurrency)
            typeText.text = item.accountType

            // Handle foreign account actions
            if (item.flow == "foreign payment") {
                // Only a flow of exactly "foreign payment" shows the chevron, and a chevron tap
                // goes to onForeignAccountClicked.
                chevronIcon.visibility = View.VISIBLE
                chevronIcon.setOnClickListener {
                    listener.onForeignAccountClicked(item, position)
                }
            } else {
                chevronIcon.visibility = View.GONE
                // The click listener is cleared as well, because a recycled holder may still carry
                // one from a foreign card.
                chevronIcon.setOnClickListener(null)
            }
        }
    }


    /**
     * Placeholder row whose shimmer onBindViewHolder starts on each bind.
     */
    inner class ShimmeringViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val shimmerLayout: ShimmerFrameLayout = itemView.findViewById(R.id.shimmer_account_item_shimmer_layout)


        fun startShimmer() {
            shimmerLayout.startShimmer()
        }
    }

    companion object


}
