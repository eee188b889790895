/*
 * Shows a ListAdapter of CommonCardListDT entries as selectable account cards, with placeholder
 * entries drawn as shimmering loading cards. getItemViewType picks the row kind from the entry's
 * id, onCreateViewHolder inflates the matching layout, and onBindViewHolder either binds an
 * account or starts the shimmer. The adapter reports selection but does not store it. Tapping a
 * card flips its checkbox, and the checkbox change is passed with the entry and its position to
 * the listener given at construction. A checked state lasts across rebinding only if the caller
 * updates isSelected in the data.
 */
package pridevo.com.mhbklik.ui.adapters.paymentinternal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.main.CommonCardListDT
import pridevo.com.mhbklik.util.Utils

class PaymentInternalFromAccountViewPagerAdapter(
    private val listener: OnFromAccountSelectedClickListener
) :
    ListAdapter<CommonCardListDT, RecyclerView.ViewHolder>(MyDiffUtillCallback()) {


    /**
     * Returns -99999 for placeholder entries and 1 for every other entry, and onCreateViewHolder
     * switches on these two values.
     */
    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        // Placeholder items shown while loading use their own view type
        return if (item.id == "SHIMMERING_EFFECT_ITEM_STRING") -99999 else 1

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class was chosen from the view type for this same position, so the type
        // checks send account entries to bind and placeholders to the shimmer.
        val currentItem = getItem(position)
        if (holder is ViewHolder) {
            holder.bind(currentItem, position)
        } else if (holder is ShimmerViewHolder) {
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
                    .inflate(R.layout.from_to_account_shimmer, parent, false)
                ShimmerViewHolder(view)
            }

            1 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.dt_item_account, parent, false)
                ViewHolder(view)
            }

            else -> {
                // Any view type other than the two known values falls back to the account card
                // layout.
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.dt_item_account, parent, false)
                ViewHolder(view)
            }
        }

    }

    /**
     * Tells DiffUtil which entries are the same item and whether a matched entry needs rebinding
     * after submitList.
     */
    class MyDiffUtillCallback : DiffUtil.ItemCallback<CommonCardListDT>() {
        override fun areItemsTheSame(
            oldItem: CommonCardListDT,
            newItem: CommonCardListDT
        ): Boolean {
            // Two entries count as the same item when equals says they are equal.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: CommonCardListDT,
            newItem: CommonCardListDT
        ): Boolean {
            // Contents count as unchanged only for the very same instance, so a new object that
            // equals the old one still causes that row to be rebound.
            return oldItem === newItem
        }

    }

    /**
     * Inner class so that notifySelected can reach the adapter's listener.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val amountText: TextView = view.findViewById(R.id.dt_account_item_account_amount)
        private val numberText: TextView = view.findViewById(R.id.dt_account_item_account_number)
        private val checkBox: CheckBox = view.findViewById(R.id.dt_account_item_checkbox)
        private val chevronIcon: ImageView =
            view.findViewById(R.id.dt_account_item_account_chevron_down)
        private val card: MaterialCardView = view.findViewById(R.id.dt_account_item_material_card)

        private fun notifySelected(
            account: CommonCardListDT,
            position: Int,
            isSelected: Boolean
        ) {
            listener.onAccountSelected(account, isSelected, position)
        }


        /**
         * A tap on the card only toggles the checkbox, and the checkbox change listener is the one
         * place that reports selection.
         */
        fun bind(account: CommonCardListDT, position: Int) {

            // A missing currency is formatted with "-" in its place, so the amount is still shown.
            if (account.currency != null) {
                amountText.text = Utils.formatCurrencyAmount(
                    account.availableAmount.toString(),
                    account.currency
                )
            } else {
                amountText.text = Utils.formatCurrencyAmount(
                    account.availableAmount.toString(),
                    "-"
                )
            }
            numberText.text = account.accountNumber


            // Reset the listener to avoid triggering it inadvertently during binding
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = account.isSelected  // Set the checkbox state from the data

            itemView.setOnClickListener {
                checkBox.isChecked = !checkBox.isChecked  // Toggle the checkbox state
            }

            // This is set after isChecked is restored from the data, so binding never reports a
            // change. The position reported is the one passed to this bind call.
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                // Report the new state to the listener
                notifySelected(account, position, isChecked)
            }


            // Handle chevron for foreign accounts

            if (account.type == "FOREIGN") {
                chevronIcon.visibility = View.VISIBLE
            } else {
                chevronIcon.visibility = View.GONE
            }


        }


    }

    inner class ShimmerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val shimmerLayout: ShimmerFrameLayout =
            itemView.findViewById(R.id.shimmer_loading_card)


        fun startShimmer() {
            shimmerLayout.startShimmer()
        }
    }

    interface OnFromAccountSelectedClickListener {
        fun onAccountSelected(account: CommonCardListDT, isSelected: Boolean, position: Int)
    }


}
