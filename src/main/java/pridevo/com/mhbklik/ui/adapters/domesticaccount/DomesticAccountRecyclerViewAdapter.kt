/*
 * Lists pending payments in a ListAdapter that mixes three row kinds: shimmer placeholders,
 * payment rows and a trailing progress indicator, chosen from each item's typeViewHolder.
 * getItemViewType maps an item to a view type, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder picks the action from the holder's class. Payment rows format their dates
 * and amount through Utils and colour the amount by payment type. Payment and progress rows both
 * call the last-transaction listener when bound at the final position, and a tapped payment row
 * sends its layout position to the item click listener.
 */
package pridevo.com.mhbklik.ui.adapters.domesticaccount

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.facebook.shimmer.ShimmerFrameLayout
import com.pridevo.hbklik.R

import pridevo.com.mhbklik.data.models.main.accounts.LMBPendingPaymentItem
import pridevo.com.mhbklik.util.Utils

class DomesticAccountRecyclerViewAdapter(
    private val listener: OnCreditItemClickListener,
    private val lastTransactionReachedListener: OnLastTransactionReached,
    private val context: Context
) : ListAdapter<LMBPendingPaymentItem, ViewHolder>(MyDiffUtilCallback()) {

    // View types: 667 shimmer placeholder, 888 pending payment, 1111 loading indicator
    override fun getItemViewType(position: Int): Int {
        // Any typeViewHolder other than 667 or 1111, for example 5, falls back to 888. So the
        // throwing else branches below are never reached through this method.
        val currentItem = getItem(position)
        return when (currentItem.typeViewHolder) {
            667 -> 667
            1111 -> 1111
            else -> 888
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentItem = getItem(position)
        // The holder's class, not the item's value, decides what happens here. Shimmer and
        // progress rows ignore currentItem.
        when(holder) {
            is ViewHolderTransaction -> {
                holder.bind(currentItem)
            }
            is ViewHolderTransactionShimmer -> {
                holder.startShimmer()
            }
            is ViewHolderProgressBar -> {
                holder.notifyIfLastItem()
            }
            else -> throw RuntimeException()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            888 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.dt_item_pending_payment_no_radius, parent, false)
                ViewHolderTransaction(view)
            }
            667 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.transactions_shimmer_layout, parent, false)
                ViewHolderTransactionShimmer(view)
            }
            1111 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.progress_bar_layout, parent, false)
                ViewHolderProgressBar(view)
            }
            else -> {
                throw RuntimeException()
            }
        }
    }

    /**
     * Rows match only when they are the same object. A list rebuilt with fresh but equal items is
     * therefore diffed as removals plus insertions, not as unchanged rows.
     */
    class MyDiffUtilCallback : DiffUtil.ItemCallback<LMBPendingPaymentItem>() {

        override fun areItemsTheSame(
            oldItem: LMBPendingPaymentItem,
            newItem: LMBPendingPaymentItem
        ): Boolean {
            return oldItem === newItem
        }

        override fun areContentsTheSame(
            oldItem: LMBPendingPaymentItem,
            newItem: LMBPendingPaymentItem
        ): Boolean {
            // This runs only after identity matched, so it is true for any reflexive equals.
            return oldItem == newItem
        }

    }

    inner class ViewHolderTransaction(view: View) : ViewHolder(view) {

        // Pending transactions
        private var titleText = itemView.findViewById<TextView>(R.id.dt_lmb_standard_account_pending_payment_title)
        private var dateText = itemView.findViewById<TextView>(R.id.dt_lmb_standard_account_pending_payment_date)
        private var realisationDateText = itemView.findViewById<TextView>(R.id.dt_lmb_standard_account_pending_realisation_date)
        private var amountText = itemView.findViewById<TextView>(R.id.dt_lmb_standard_account_pending_payment_amount)
        private var typeText = itemView.findViewById<TextView>(R.id.dt_lmb_standard_account_pending_payment_type)

        fun bind(item: LMBPendingPaymentItem) {
            titleText.text = item.paymentTitle
            // The label string and the formatted date are joined directly. No separator is added
            // here.
            dateText.text = context.getString(R.string.date_currency_two_dots) + Utils.formatIsoDate(item.currencyDate)
            realisationDateText.text = context.getString(R.string.date_realisation_two_dots) + Utils.formatIsoDate(item.paymentDate)
            amountText.text = Utils.formatCurrencyAmountOrRaw(item.paymentAmount, "978")
            typeText.text = itemView.context.getString(Utils.getTransactionStatusRes(item.paymentType))

            // Set color based on type
            when (item.paymentType) {
                // Cases are checked in order against the localized outflow and inflow strings and
                // the literals EXPENSE and INCOME. Outflow and EXPENSE give red, inflow and INCOME
                // give greenSheen, and anything else gives textDark. The colour is set on every
                // bind, so a recycled row never keeps an earlier row's colour.
                itemView.context.getString(R.string.outflow_lowercase) -> amountText.setTextColor(
                    ContextCompat.getColor(itemView.context, R.color.red))
                "EXPENSE" -> amountText.setTextColor(
                    ContextCompat.getColor(itemView.context, R.color.red))
                itemView.context.getString(R.string.inflow_lowercase) -> amountText.setTextColor(
                    ContextCompat.getColor(itemView.context, R.color.greenSheen)
                )
                "INCOME" -> amountText.setTextColor(
                    ContextCompat.getColor(itemView.context, R.color.greenSheen)
                )
                else -> amountText.setTextColor(
                    ContextCompat.getColor(itemView.context, R.color.textDark)
                )
            }

            // A new listener is set on each bind. The position is read when the click happens, so
            // it reflects where the row is at that moment.
            itemView.setOnClickListener {
                listener.onItemClick(getLayoutPosition())
            }

            // With 10 items, only the row at position 9 fires the callback. It fires again each
            // time that row is rebound.
            if (getLayoutPosition() == itemCount - 1) {
                lastTransactionReachedListener.onLastTransactionReached()
            }
        }
    }

    inner class ViewHolderTransactionShimmer(itemView: View) : ViewHolder(itemView) {
        private val shimmerLayout: ShimmerFrameLayout = itemView.findViewById(R.id.transactions_shimmer_layout)

        fun startShimmer() {
            shimmerLayout.startShimmer()
        }
    }

    inner class ViewHolderProgressBar(itemView: View) : ViewHolder(itemView) {
        private val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar_layout)

        fun notifyIfLastItem() {
            // This uses the same last-position check as payment rows, so a trailing progress row
            // triggers loading once it is bound.
            if (getLayoutPosition() == itemCount - 1) {
                lastTransactionReachedListener.onLastTransactionReached()
            }
        }
    }

    /**
     * Called from payment rows and progress rows when either is bound at the last position.
     */
    interface OnLastTransactionReached {
        fun onLastTransactionReached()
    }

    /**
     * Receives the layout position of a tapped payment row, read at click time.
     */
    interface OnCreditItemClickListener {
        fun onItemClick(position: Int)
    }

}
