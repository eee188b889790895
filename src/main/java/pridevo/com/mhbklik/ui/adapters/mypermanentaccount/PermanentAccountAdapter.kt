/*
 * Shows automated payment items in a RecyclerView and picks one of three row kinds per item from
 * its viewHolderType: a payment row, a shimmer placeholder or a progress bar row. getItemViewType
 * turns the item's type into a view type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder dispatches on the holder's class. Binds that carry a payload take their own
 * path. Clicks on payment rows go to the PermanentAccountInterface listener given to the
 * constructor, which the pager adapters pass down from the outer row adapter.
 */
package pridevo.com.mhbklik.ui.adapters.mypermanentaccount

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.mypermanentaccount.AutomatedPaymentsMappedObject
import pridevo.com.mhbklik.util.Utils

class PermanentAccountAdapter(private val listener: PermanentAccountInterface) :
    ListAdapter<AutomatedPaymentsMappedObject, RecyclerView.ViewHolder>(
        MyTemplatesDiffUtil()
    ) {

    /**
     * View type ids; the same values are compared against each item's viewHolderType.
     */
    private companion object {
        private const val LOG_TAG = "DEVTAG"
        private const val VIEW_TYPE_ATTACHED = 555
        private const val VIEW_TYPE_SHIMMER = 777
        private const val VIEW_TYPE_PROGRESS_BAR = 1111
    }

    /**
     * Example: an item with viewHolderType 1111 gets the progress bar row, and one with 0 or any
     * other unlisted value gets the shimmer row. This way onCreateViewHolder only receives the
     * three constants from this method.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item.viewHolderType) {
            VIEW_TYPE_ATTACHED -> VIEW_TYPE_ATTACHED
            VIEW_TYPE_PROGRESS_BAR -> VIEW_TYPE_PROGRESS_BAR
            else -> VIEW_TYPE_SHIMMER
        }
    }

    /**
     * Full bind. onCreateViewHolder creates only these three holder classes, so the else branch is
     * reached only by a holder of some other class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = getItem(position)
        when (holder) {
            is ShimmerAutomatedPaymentsViewHolder ->
                holder.startShimmer(currentItem)

            is MyAutomatedPaymentsViewHolder ->
                holder.bind(currentItem)

            is ViewHolderProgressBar ->
                holder.showAndRefresh()

            else -> throw  RuntimeException()
        }
    }

    /**
     * The first payload, when there is one, is read as an Int. A payment row rebinds in full from
     * its item, a shimmer row uses the value as a drawable resource id for its background, and a
     * progress row is left as it is. With no payload, the base call goes on to the full bind
     * above.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // A first payload that is not an Int makes this cast throw.
        val getBackgroundColor = payloads.firstOrNull() as Int?
        if (getBackgroundColor != null) {
            when (holder) {
                is MyAutomatedPaymentsViewHolder ->
                    holder.bind(getItem(position))

                is ShimmerAutomatedPaymentsViewHolder ->
                    holder.applyBackground(getBackgroundColor)

                is ViewHolderProgressBar ->
                    holder.bindNoChange()
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Each view type inflates its own layout. Passing attachToRoot false leaves adding the view to
     * the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ATTACHED -> MyAutomatedPaymentsViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.dt_item_instalment_purchase_no_radius,
                        parent,
                        false
                    )
            )

            VIEW_TYPE_SHIMMER -> ShimmerAutomatedPaymentsViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.instalment_purchase_shimmer,
                        parent,
                        false
                    )
            )

            VIEW_TYPE_PROGRESS_BAR -> ViewHolderProgressBar(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.progress_bar_layout, parent, false)
            )

            else -> throw RuntimeException()
        }

    }

    /**
     * Inner class, so its click handler can reach the adapter's listener.
     */
    inner class MyAutomatedPaymentsViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private var title: TextView =
            itemView.findViewById(R.id.dt_lmb_standard_account_last_pending_payment_title)
        private var date: TextView =
            itemView.findViewById(R.id.dt_lmb_standard_account_last_pending_payment_date)
        private var typePayment: TextView =
            itemView.findViewById(R.id.dt_lmb_standard_account_last_pending_payment_type)

        /**
         * The date line is the range from startDate to expiryDateOrDueDate as
         * Utils.formatDateRange formats it. The status text is a string resource that
         * Utils.getAccountStatusRes picks for the status.
         */
        fun bind(model: AutomatedPaymentsMappedObject) {
            with(model) {
                title.text = model.recipientName
                date.text = Utils.formatDateRange(
                    model.startDate,
                    model.expiryDateOrDueDate
                )
                typePayment.text =
                    itemView.context.getString(
                        Utils.getAccountStatusRes(
                            model.status
                        )
                    )
                // The status text is filled in but hidden, so the row shows only the title and the
                // date.
                typePayment.isVisible = false
            }
            try {
                // A new listener replaces the old one on every bind, so a recycled row reports the
                // model it shows now.
                itemView.setOnClickListener {
                    listener.onItemClick(model)
                }
            } catch (exception: java.lang.Exception) {
                Log.e(LOG_TAG, "OVO JE ERROR ${exception.message}")
            }
        }
    }

    /**
     * Placeholder row shown while a payment item is loading.
     */
    inner class ShimmerAutomatedPaymentsViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val shimmerLayout: ShimmerFrameLayout =
            itemView.findViewById(R.id.instalment_purchase_shimmer_layout)

        /**
         * Starts the shimmer animation. The model argument is not read.
         */
        fun startShimmer(model: AutomatedPaymentsMappedObject) {
            shimmerLayout.startShimmer()
        }

        /**
         * The argument is a drawable resource id, resolved against the row's context.
         */
        fun applyBackground(getTemplateBackgroundColor: Int) {
            itemView.background = ContextCompat.getDrawable(itemView.context, getTemplateBackgroundColor)
        }

    }

    /**
     * Row that shows a progress bar, for example while more items load.
     */
    inner class ViewHolderProgressBar(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val progress: ProgressBar =
            itemView.findViewById(R.id.progress_bar_layout)

        /**
         * Reads the row's layout position and the adapter's item count; neither value is used.
         */
        fun showAndRefresh() {
            getLayoutPosition()
            this@PermanentAccountAdapter.getItemCount()
        }

        fun bindNoChange() {

        }
    }


    /**
     * Receives the payment item whose row was tapped.
     */
    interface PermanentAccountInterface {
        fun onItemClick(item: AutomatedPaymentsMappedObject)
    }

}
