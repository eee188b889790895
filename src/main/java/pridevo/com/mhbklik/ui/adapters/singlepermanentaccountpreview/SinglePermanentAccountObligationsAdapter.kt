/*
 * Shows a list of pending payment obligations in which each LMBPendingPaymentItem's typeViewHolder
 * picks one of three rows: a payment row, a shimmer loading placeholder or a progress bar.
 * getItemViewType maps the item to a view type, onCreateViewHolder inflates the layout for that
 * type, and onBindViewHolder dispatches on the holder class. A tap on a payment row reports its
 * position through OnObligationClickListener. Binding the last item, whether it is a payment row
 * or the progress bar, calls OnLastTransactionReached.
 */
package pridevo.com.mhbklik.ui.adapters.singlepermanentaccountpreview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.pridevo.hbklik.R

import pridevo.com.mhbklik.data.models.main.accounts.LMBPendingPaymentItem
import pridevo.com.mhbklik.ui.adapters.domesticaccount.DomesticAccountRecyclerViewAdapter
import pridevo.com.mhbklik.util.Utils

/**
 * The items are held by ListAdapter: callers replace them with submitList, and getItem and
 * itemCount read the list last submitted, compared with the diff callback shared with
 * DomesticAccountRecyclerViewAdapter.
 */
class SinglePermanentAccountObligationsAdapter(
    private val obligationClickListener: OnObligationClickListener,
    private val lastTransactionListener: OnLastTransactionReached
) : ListAdapter<LMBPendingPaymentItem, RecyclerView.ViewHolder>(DomesticAccountRecyclerViewAdapter.MyDiffUtilCallback()) {

    /**
     * Only 667 (shimmer) and 1111 (progress bar) pass through unchanged; any other typeViewHolder,
     * e.g. 0 or 42, becomes 888, the payment row, so the types produced here all have a branch in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).typeViewHolder) {
            667 -> 667
            1111 -> 1111
            else -> 888
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val obligation = getItem(position)

        when (holder) {
            is ViewHolderTransaction -> holder.bind(obligation)
            is ViewHolderTransactionShimmer -> holder.startShimmer()
            is ViewHolderProgressBar -> holder.checkLastPosition()
            else -> throw RuntimeException()
        }
    }

    /**
     * Each view type needs a branch here matching getItemViewType; an unlisted type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            888 -> ViewHolderTransaction(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.dt_item_payment_obbligation_no_radius_pending_transactions,
                    parent,
                    false
                )
            )
            667 -> ViewHolderTransactionShimmer(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.transactions_shimmer_layout,
                    parent,
                    false
                )
            )
            1111 -> ViewHolderProgressBar(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.progress_bar_layout,
                    parent,
                    false
                )
            )

            else -> throw RuntimeException()
        }
    }


    inner class ViewHolderTransaction(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val titleView =
            itemView.findViewById<TextView>(R.id.dt_lmb_standard_account_pending_payment_title)
        private val dateView =
            itemView.findViewById<TextView>(R.id.dt_lmb_standard_account_pending_payment_date)
        private val amountView =
            itemView.findViewById<TextView>(R.id.dt_lmb_standard_account_pending_payment_amount)
        private val typeView =
            itemView.findViewById<TextView>(R.id.dt_lmb_standard_account_pending_payment_type)

        fun bind(obligation: LMBPendingPaymentItem) {

            titleView.text = obligation.paymentTitle

            dateView.text = Utils.formatIsoDate(obligation.currencyDate)

            amountView.text = Utils.formatCurrencyAmountOrRaw(
                obligation.paymentAmount,
                "978"
            )

            typeView.text = itemView.context.getString(
                Utils.getBooleanLabel(obligation.paymentType)
            )

            // paymentType is a string flag: only the exact text "true" gets the green colour, and
            // "false", null or any other value gets grey. Both branches set a colour because a
            // recycled row would otherwise keep the colour of the item it showed before.
            if (obligation.paymentType == "true") {
                typeView.setTextColor(
                    ContextCompat.getColor(itemView.context, R.color.greenSheen)
                )
            } else {
                typeView.setTextColor(
                    ContextCompat.getColor(itemView.context, R.color.smallTitleGray)
                )
            }

            // The listener is set again on every bind and reads getLayoutPosition when the tap
            // happens, so it reports the row's current place in the layout rather than the
            // position it was bound at.
            itemView.setOnClickListener {
                obligationClickListener.onObligationClick(getLayoutPosition())
            }

            // last transaction
            if (getLayoutPosition() == itemCount - 1) {
                // This runs on every bind of the final item, e.g. with 20 items each time the row
                // at index 19 binds, so scrolling away and back can call the listener more than
                // once.
                lastTransactionListener.onLastTransactionReached()
            }
        }
    }


    inner class ViewHolderTransactionShimmer(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val shimmerLayout: ShimmerFrameLayout =
            itemView.findViewById(R.id.transactions_shimmer_layout)

        fun startShimmer() {
            shimmerLayout.startShimmer()
        }
    }

    inner class ViewHolderProgressBar(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar_layout)

        fun checkLastPosition() {
            // Uses the same end check as the payment row, so a progress bar placed as the last
            // item also reports that the end was reached when it binds.
            if (getLayoutPosition() == itemCount - 1) {
                lastTransactionListener.onLastTransactionReached()
            }
        }
    }

    interface OnObligationClickListener {
        fun onObligationClick(position: Int)
    }

    interface OnLastTransactionReached {
        fun onLastTransactionReached()
    }
}
