/*
 * Shows a list of payment records in a RecyclerView, using one of six row kinds per item: plain
 * transactions, instalment purchases, reservations, two loading placeholders and a progress row.
 * getItemViewType turns each item's typeViewHolder into a view type, onCreateViewHolder inflates
 * the matching layout, and the bind methods fill the row from the item's fields. The same item
 * fields feed different labels depending on the row kind. Taps on transaction and instalment rows
 * go to the listener's onPaymentClicked, and binding a data row at the last position calls
 * onTransactionSelected. A bind that carries an Int payload only swaps the row's background
 * drawable instead of rebinding the data.
 */
package pridevo.com.mhbklik.ui.adapters.mypayments

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.main.payments.LMBMyPaymentsTransaction
import pridevo.com.mhbklik.util.Utils

/**
 * The view holders are inner classes, so each one can reach this adapter's listener and itemCount
 * directly.
 */
class MyPaymentsTransactionAdapter(private val listener: TransactionInterface) :
    ListAdapter<LMBMyPaymentsTransaction, RecyclerView.ViewHolder>(MyPaymentsTransactionsDiffUtil()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class was chosen by onCreateViewHolder from getItemViewType for this same
        // position, so the item and the holder kind always agree here.
        val item = getItem(position)

        // Shimmer holders ignore the item and only restart their animation, and the progress row
        // has nothing to fill.
        when (holder) {
            is ViewHolderTransactions -> holder.bind(item)
            is ViewHolderInstalmentPurchase -> holder.bind(item)
            is ViewHolderInstalmentPurchaseShimmer -> holder.startShimmer()
            is ViewHolderTransactionsShimmer -> holder.startShimmer()
            is ViewHolderProgressBar -> holder.bind()
            is ViewHolderReservation -> holder.bind(item)
            else -> {
                // Holders created by this adapter never reach this branch, because
                // onCreateViewHolder only returns the six classes matched above.
                throw RuntimeException()
            }
        }
    }

    /**
     * RecyclerView calls this overload for every bind. The diff callback supplies no change
     * payloads, so a non-empty list comes only from a notifyItemChanged call that was given a
     * payload.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is read, and it is used as a drawable resource id. If several
        // payloads are queued before a bind, only the first one in the list is applied.
        val backgroundRes = payloads.firstOrNull() as Int?
        if (backgroundRes != null) {
            // This is a background-only update: the text, colors and click listeners bound earlier
            // stay as they are.
            when (holder) {
                is ViewHolderTransactions -> holder.setBackgroundResource(backgroundRes)
                is ViewHolderInstalmentPurchase -> holder.setBackgroundResource(backgroundRes)
                is ViewHolderInstalmentPurchaseShimmer -> holder.setBackgroundResource(backgroundRes)
                is ViewHolderTransactionsShimmer -> holder.setBackgroundResource(backgroundRes)
                is ViewHolderReservation -> holder.setBackgroundResource(backgroundRes)
                is ViewHolderProgressBar -> holder.bind()
            }
        } else {
            // An empty payload list falls through to the full two-argument bind above.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Every view type returned by getItemViewType has a branch here.
        return when (viewType) {
            TYPE_INSTALMENT_PURCHASE_SHIMMER -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.instalment_purchase_shimmer, parent, false)
                ViewHolderInstalmentPurchaseShimmer(itemView)
            }
            TYPE_TRANSACTIONS_SHIMMER -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.transactions_shimmer_layout, parent, false)
                ViewHolderTransactionsShimmer(itemView)
            }
            TYPE_TRANSACTIONS -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.dt_item_pending_payment_no_radius, parent, false)
                ViewHolderTransactions(itemView)
            }
            TYPE_INSTALMENT_PURCHASE -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.dt_item_instalment_purchase_no_radius, parent, false)
                ViewHolderInstalmentPurchase(itemView)
            }
            // Reservation rows reuse the instalment purchase layout, so ViewHolderReservation and
            // ViewHolderInstalmentPurchase look up the same view ids.
            TYPE_RESERVATION -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.dt_item_instalment_purchase_no_radius, parent, false)
                ViewHolderReservation(itemView)
            }
            TYPE_PROGRESS_BAR -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.progress_bar_layout, parent, false)
                ViewHolderProgressBar(itemView)
            }
            else -> throw RuntimeException()
        }
    }

    // Unknown view types fall back to the plain transaction row
    override fun getItemViewType(position: Int) = when (getItem(position).typeViewHolder) {
        // Known values pass through unchanged. For any row other than a plain transaction to
        // appear, the item's typeViewHolder must equal one of the companion constants;
        // TYPE_TRANSACTIONS itself is handled by else.
        TYPE_INSTALMENT_PURCHASE_SHIMMER -> TYPE_INSTALMENT_PURCHASE_SHIMMER
        TYPE_TRANSACTIONS_SHIMMER -> TYPE_TRANSACTIONS_SHIMMER
        TYPE_INSTALMENT_PURCHASE -> TYPE_INSTALMENT_PURCHASE
        TYPE_RESERVATION -> TYPE_RESERVATION
        TYPE_PROGRESS_BAR -> TYPE_PROGRESS_BAR
        else -> TYPE_TRANSACTIONS
    }

    /**
     * This placeholder row has no data. startShimmer runs on every bind, including when a recycled
     * placeholder is bound again.
     */
    inner class ViewHolderTransactionsShimmer(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val shimmerLayout: ShimmerFrameLayout =
            itemView.findViewById(R.id.transactions_shimmer_layout)

        fun startShimmer() {
            shimmerLayout.startShimmer()
        }

        fun setBackgroundResource(@DrawableRes res: Int) {
            itemView.background = ContextCompat.getDrawable(itemView.context, res)
        }
    }

    inner class ViewHolderInstalmentPurchaseShimmer(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val shimmerLayout: ShimmerFrameLayout =
            itemView.findViewById(R.id.instalment_purchase_shimmer_layout)

        fun startShimmer() {
            shimmerLayout.startShimmer()
        }

        fun setBackgroundResource(@DrawableRes res: Int) {
            itemView.background = ContextCompat.getDrawable(itemView.context, res)
        }
    }

    /**
     * bind does nothing. It is still called from both bind overloads.
     */
    inner class ViewHolderProgressBar(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind() {}
    }

    /**
     * This is the plain transaction row. Its amount color and status label depend on the item's
     * transactionType.
     */
    inner class ViewHolderTransactions(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView =
            itemView.findViewById(R.id.dt_lmb_standard_account_pending_payment_title)

        private val dateView: TextView =
            itemView.findViewById(R.id.dt_lmb_standard_account_pending_payment_date)

        private val realisationDateView: TextView =
            itemView.findViewById(R.id.dt_lmb_standard_account_pending_realisation_date)

        private val amountView: TextView =
            itemView.findViewById(R.id.dt_lmb_standard_account_pending_payment_amount)

        private val typeView: TextView =
            itemView.findViewById(R.id.dt_lmb_standard_account_pending_payment_type)

        private val iconView: ImageView =
            itemView.findViewById(R.id.dt_lmb_standard_account_pending_payment_icon)

        /**
         * Inside with(item), unqualified names and this refer to the item. That is why the
         * listener call at the end receives the item and not the holder.
         */
        fun bind(item: LMBMyPaymentsTransaction) = with(item) {
            titleView.text = transactionTitleOrInstalmentTitle
            // The date and the realisation date are each prefixed with a localized label by
            // Utils.appendFormattedDate.
            dateView.text = Utils.appendFormattedDate(
                itemView.context.getString(R.string.date_currency_two_dots),
                transactionDateOrInstalmentCompany
            )
            realisationDateView.text = Utils.appendFormattedDate(
                itemView.context.getString(R.string.date_realisation_two_dots),
                realisationDateOrInstalmentPaidAmount
            )
            amountView.text =
                Utils.formatCurrencyAmount(transactionAmountOrInstalmentTotalAmount, currencyCode)
            // This status label from transactionType is kept for every type except rata, whose
            // branch below replaces it.
            typeView.text = itemView.context.getString(Utils.getTransactionStatusRes(item.transactionType))
            // The item's own background is applied here; the payload path can later replace it
            // without a full rebind.
            itemView.background = ContextCompat.getDrawable(itemView.context, backgroundRes)

            // When isFromCardFragment is true, this bind sets no click listener.
            if (isFromCardFragment.not()) {
                itemView.setOnClickListener {
                    onItemClick(item)
                }
            }

            // transactionType is matched against localized strings and against the fixed values
            // "EXPENSE" and "INCOME". Outflow or EXPENSE makes the amount red, inflow or INCOME
            // makes it green, rata gets a partial color span, and anything else gets the dark text
            // color.
            when (transactionType) {
                itemView.context.getString(R.string.outflow_lowercase) ->
                    amountView.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.red
                        )
                    )

                "EXPENSE" -> amountView.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.red
                    )
                )

                itemView.context.getString(R.string.inflow_lowercase) ->
                    amountView.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.greenSheen
                        )
                    )

                "INCOME" -> amountView.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.greenSheen
                    )
                )

                // Instalment rows color only characters 0 to 7 of the amount; a shorter amount
                // string is colored up to its own length.
                itemView.context.getString(R.string.rata) -> {
                    val spannable = SpannableString(transactionAmountOrInstalmentTotalAmount)
                    // The span end is exclusive, so indices 0 through 6 are colored. For example,
                    // "12345.678" (9 characters) colors "12345.6", while "9.99" (4 characters) is
                    // colored whole.
                    spannable.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.newPaymentGradientStart
                            )
                        ),
                        0,
                        minOf(7, spannable.length),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // This replaces the formatted currency amount set above with the raw amount
                    // string carrying the span.
                    amountView.text = spannable
                    val spannableColored = SpannableString(transactionAmountOrInstalmentTotalAmount)
                    typeView.text =
                        itemView.context.getString(R.string.remaining_to_pay)
                }

                else -> amountView.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.textDark
                    )
                )
            }

            // This fires every time the last position is bound, including rebinds after scrolling
            // back or after data changes. For example, with 20 items only the row at position 19
            // calls the listener.
            if (getAbsoluteAdapterPosition() == itemCount - 1) {
                // getLayoutPosition can differ from the absolute adapter position while adapter
                // updates are still pending.
                listener.onTransactionSelected(this, getLayoutPosition())
            }
        }

        private fun onItemClick(item: LMBMyPaymentsTransaction) {
            listener.onPaymentClicked(item)
        }

        fun setBackgroundResource(@DrawableRes res: Int) {
            itemView.background = ContextCompat.getDrawable(itemView.context, res)
        }
    }

    /**
     * This is the instalment purchase row. Its amount line shows the unpaid remainder together
     * with paid and total instalment counts.
     */
    inner class ViewHolderInstalmentPurchase(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView =
            itemView.findViewById(R.id.dt_lmb_standard_account_last_pending_payment_title)

        private val dateView: TextView =
            itemView.findViewById(R.id.dt_lmb_standard_account_last_pending_payment_date)

        private val amountView: TextView =
            itemView.findViewById(R.id.dt_lmb_standard_account_last_pending_payment_amount)

        private val typeView: TextView =
            itemView.findViewById(R.id.dt_lmb_standard_account_last_pending_payment_type)

        private val iconView: ImageView =
            itemView.findViewById(R.id.dt_lmb_standard_account_pending_payment_icon)

        fun bind(item: LMBMyPaymentsTransaction) {
            titleView.text = item.transactionTitleOrInstalmentTitle
            // A date of exactly "-" is shown as is instead of being passed to formatIsoDate.
            if (item.transactionDateOrInstalmentCompany == "-") {
                dateView.text = "-"
            } else {
                dateView.text = Utils.formatIsoDate(item.transactionDateOrInstalmentCompany)
            }
            // This value is provisional; the paid-off check at the end of bind overwrites typeView
            // in both of its branches.
            typeView.text = item.transactionTypeOrInstalmentUnpaidAmount
            itemView.background = ContextCompat.getDrawable(itemView.context, item.backgroundRes)
            itemView.setOnClickListener {
                onItemClick(item)
            }

            // Both null and the literal text "null" become "0.00". The value is written back into
            // the item itself, so it stays on the list's object for later binds.
            if (item.transactionTypeOrInstalmentUnpaidAmount == "null" ||
                item.transactionTypeOrInstalmentUnpaidAmount == null
            ) {
                item.transactionTypeOrInstalmentUnpaidAmount = "0.00"
            }

            // Remaining amount is total minus paid, e.g. "120.00" minus "45.50" gives 74.5; a null
            // total yields null and prints "null", a null paid amount counts as zero, and
            // non-numeric text throws NumberFormatException.
            val result = item.transactionAmountOrInstalmentTotalAmount?.toDouble()
                ?.minus(item.realisationDateOrInstalmentPaidAmount?.toDouble() ?: 0.0)
            // The remainder's text comes from Double.toString, so 74.5 prints as "74.5" with no
            // padding to two decimals.
            val remainingAmountText = result.toString()

            // This call passes the computed remainder, the fixed code "978" instead of the item's
            // currencyCode, paid and total instalment counts that default to "0", and amountView
            // as the target view.
            Utils.buildAmountWithCountSpan(
                remainingAmountText,
                "978",
                item.totalNumberOfPayedInstalment ?: "0",
                item.paymentTypeOrNumberOfInstalments ?: "0",
                ContextCompat.getColor(itemView.context, R.color.newPaymentGradientStart),
                amountView
            )

            // Only the exact texts "0.00" and "0.0" count as paid off. For example, "0", "0.000"
            // or "-0.00" still show remaining to pay, while a null or "null" value arrives here as
            // "0.00" and shows paid off.
            if (item.transactionTypeOrInstalmentUnpaidAmount != "0.00" &&
                item.transactionTypeOrInstalmentUnpaidAmount != "0.0"
            ) {
                typeView.text =
                    itemView.context.getString(R.string.remaining_to_pay)
            } else {
                typeView.text =
                    itemView.context.getString(R.string.paid_off_otplaceno)
            }
            if (getAbsoluteAdapterPosition() == itemCount - 1) {
                // item is passed explicitly here, because in this plain function this refers to
                // the holder.
                listener.onTransactionSelected(item, getLayoutPosition())
            }
        }

        private fun onItemClick(item: LMBMyPaymentsTransaction) {
            listener.onPaymentClicked(item)
        }

        fun setBackgroundResource(@DrawableRes res: Int) {
            itemView.background = ContextCompat.getDrawable(itemView.context, res)
        }
    }

    /**
     * This is the reservation row: a fixed "Datum: " date prefix and a reservation label, with the
     * amount formatted in the item's currencyCode. Its bind sets no click listener.
     */
    inner class ViewHolderReservation(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView =
            itemView.findViewById(R.id.dt_lmb_standard_account_last_pending_payment_title)

        private val dateView: TextView =
            itemView.findViewById(R.id.dt_lmb_standard_account_last_pending_payment_date)

        private val amountView: TextView =
            itemView.findViewById(R.id.dt_lmb_standard_account_last_pending_payment_amount)

        private val typeView: TextView =
            itemView.findViewById(R.id.dt_lmb_standard_account_last_pending_payment_type)

        private val iconView: ImageView =
            itemView.findViewById(R.id.dt_lmb_standard_account_pending_payment_icon)

        fun bind(item: LMBMyPaymentsTransaction) = with(item) {
            titleView.text = transactionTitleOrInstalmentTitle
            dateView.text = Utils.appendFormattedDate("Datum: ", transactionDateOrInstalmentCompany)
            amountView.text =
                Utils.formatCurrencyAmount(transactionAmountOrInstalmentTotalAmount, currencyCode)
            typeView.text = itemView.context.getString(R.string.reservation)
            itemView.background = ContextCompat.getDrawable(itemView.context, backgroundRes)
            // This is the same last-position callback as the other data rows; this is with's
            // receiver, so the item is passed.
            if (getAbsoluteAdapterPosition() == itemCount - 1) {
                listener.onTransactionSelected(this, getLayoutPosition())
            }
        }

        fun setBackgroundResource(@DrawableRes res: Int) {
            itemView.background = ContextCompat.getDrawable(itemView.context, res)
        }
    }

    /**
     * onPaymentClicked receives taps on transaction and instalment rows. onTransactionSelected is
     * called when a transaction, instalment or reservation row at the last position is bound;
     * shimmer and progress rows never call it.
     */
    interface TransactionInterface {
        fun onPaymentClicked(transaction: LMBMyPaymentsTransaction)
        fun onTransactionSelected(transaction: LMBMyPaymentsTransaction, position: Int)
    }

    /**
     * These are the view type ids. getItemViewType compares item.typeViewHolder against them, so
     * they must stay distinct from one another.
     */
    companion object {

        private const val TYPE_INSTALMENT_PURCHASE_SHIMMER = 665
        private const val TYPE_TRANSACTIONS_SHIMMER = 667
        private const val TYPE_PROGRESS_BAR = 1111
        private const val TYPE_RESERVATION = 999
        private const val TYPE_TRANSACTIONS = 888
        private const val TYPE_INSTALMENT_PURCHASE = 777
    }
}
