/*
 * Shows LMBMyPaymentsTransaction items in a RecyclerView, choosing one of four row holders from
 * each item's typeViewHolder code: permanent-account rows, transaction rows, a progress-bar row
 * and a shimmer placeholder. Row taps go to DTTransactionInterface, while OnLastTransactionReached
 * hears when the last position is bound and when multi-selection starts or changes. Transaction
 * rows share the adapter's isSelecting flag and selectedPositions set. A long press enters
 * selection mode and rebinds every row; after that, taps toggle positions. clearSelection,
 * selectAll and the long-click switches change that shared state and then rebind the whole list.
 */
package pridevo.com.mhbklik.ui.screens.main.dtpayments.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.pridevo.hbklik.R

import pridevo.com.mhbklik.data.models.main.payments.LMBMyPaymentsTransaction
import pridevo.com.mhbklik.util.Utils

/**
 * Items arrive through ListAdapter's submitList and are matched with MyDiffUtilCallback; both
 * listeners are used by the inner holders for the adapter's whole life.
 */
class DTMyPaymentsTransactionsAdapter(
    private val listener: DTTransactionInterface,
    private val lastTransactionReachedListener: OnLastTransactionReached
) :
    ListAdapter<LMBMyPaymentsTransaction, RecyclerView.ViewHolder>(
        MyDiffUtilCallback()
    ) {

    /**
     * onLastItemBound comes from transaction and progress rows bound at the final position,
     * onSelectionModeEntered on every transaction bind while selecting, and onSelectionChanged
     * after each row or checkbox toggle.
     */
    interface OnLastTransactionReached {
        fun onLastItemBound()
        fun onSelectionChanged(hasSelected: Boolean)
        fun onSelectionModeEntered()
    }

    /**
     * onPermanentAccountSelected comes from code 444 rows; onTransactionSelected comes from
     * transaction rows unless selection mode has replaced their click handler.
     */
    interface DTTransactionInterface {
        fun onTransactionSelected(item: LMBMyPaymentsTransaction)
        fun onPermanentAccountSelected(item: LMBMyPaymentsTransaction)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Each handled code inflates one layout into one holder, e.g. 888 inflates the bulk
        // payment row into ViewHolderTransactions; a code with no branch here throws
        // RuntimeException.
        return when (viewType) {

            444 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.dt_item_instalment_purchase_no_radius,
                        parent,
                        false
                    )

                ViewHolderPermanentAccount(view)
            }

            888 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.dt_item_my_payments_payment_bulk,
                        parent,
                        false
                    )
                ViewHolderTransactions(view)
            }

            1111 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.progress_bar_layout,
                        parent,
                        false
                    )
                ViewHolderProgressBar(view)
            }

            667 -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.instalment_purchase_shimmer,
                            parent,
                            false
                        )
                ViewHolderTransactionsShimmer(view)
            }
            else -> throw RuntimeException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class, fixed by getItemViewType for this position, picks the bind; progress
        // and shimmer rows ignore the item.
        val item = getItem(position)

        when (holder) {
            is ViewHolderPermanentAccount -> holder.bind(item)
            is ViewHolderProgressBar -> holder.bind()
            is ViewHolderTransactions -> holder.bind(item)
            is ViewHolderTransactionsShimmer -> holder.bind()
            else -> throw RuntimeException()
        }
    }

    /**
     * For example, typeViewHolder 1111 stays 1111 and gets the progress-bar holder, while a code
     * of 5 becomes 888.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // known types are passed through, anything else is shown as a transaction row
         return when (item.typeViewHolder) {
            444 -> 444
            665 -> 665
            667 -> 667
            777 -> 777
            1111 -> 1111
            else -> 888
        }
    }

    /**
     * ListAdapter calls areItemsTheSame to pair old and new rows, then areContentsTheSame on each
     * pair to decide whether it needs a rebind.
     */
    class MyDiffUtilCallback : DiffUtil.ItemCallback<LMBMyPaymentsTransaction>() {
        override fun areItemsTheSame(
            oldItem: LMBMyPaymentsTransaction,
            newItem: LMBMyPaymentsTransaction
        ): Boolean {
            // Uses the model's equals to pair rows.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: LMBMyPaymentsTransaction,
            newItem: LMBMyPaymentsTransaction
        ): Boolean {
            // Reference identity, so a paired row counts as unchanged only when the new list holds
            // the very same object; a new but equal instance is rebound.
            return oldItem === newItem
        }
    }


    /**
     * Row for code 444: amount and type are cleared and hidden, leaving title, date range and
     * background.
     */
    inner class ViewHolderPermanentAccount(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val tvTitle =
            itemView.findViewById<TextView>(R.id.dt_lmb_standard_account_last_pending_payment_title)
        private val tvDate =
            itemView.findViewById<TextView>(R.id.dt_lmb_standard_account_last_pending_payment_date)
        private val tvAmount =
            itemView.findViewById<TextView>(R.id.dt_lmb_standard_account_last_pending_payment_amount)
        private val tvType =
            itemView.findViewById<TextView>(R.id.dt_lmb_standard_account_last_pending_payment_type)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // clicks are handled by the listener set in bind
        }

        fun bind(item: LMBMyPaymentsTransaction) {
            tvAmount.text = ""
            tvType.text = ""
            tvAmount.visibility = GONE
            tvType.visibility = GONE

            // Replaced on every bind because recycled holders show a different item each time.
            itemView.setOnClickListener {
                listener.onPermanentAccountSelected(item)
            }

            tvTitle.text = item.transactionTitleOrInstalmentTitle

            // A date of "-" is shown as is; otherwise both date fields go to
            // Utils.formatDateRange.
            if (item.transactionDateOrInstalmentCompany == "-") tvDate.text = "-"
            else tvDate.text = Utils.formatDateRange(
                item.transactionDateOrInstalmentCompany,
                item.realisationDateOrInstalmentPaidAmount
            )
            // Set on every bind so a recycled view does not keep the previous item's background.
            itemView.background = ContextCompat.getDrawable(itemView.context, item.backgroundRes)

        }


    }

    /**
     * Row for code 888 and any unknown code; besides amount, title and date it also carries the
     * checkbox used for multi-selection.
     */
    inner class ViewHolderTransactions(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        private val tvTitle =
            itemView.findViewById<TextView>(R.id.dt_lmb_standard_account_last_pending_payment_title)
        private val tvDate =
            itemView.findViewById<TextView>(R.id.dt_lmb_standard_account_last_pending_payment_date)
        private val tvSum =
            itemView.findViewById<TextView>(R.id.dt_lmb_standard_account_last_pending_payment_amount)
        private val tvType =
            itemView.findViewById<TextView>(R.id.dt_lmb_standard_account_last_pending_payment_type)
        private val checkBOX =
            itemView.findViewById<AppCompatCheckBox>(R.id.dt_lmb_standard_account_last_pending_payment_checkbox)
        private val transactionImageView =
            itemView.findViewById<ImageView>(R.id.dt_lmb_standard_account_pending_payment_icon)

        fun bind(item: LMBMyPaymentsTransaction) {
            tvSum.text = Utils.formatCurrencyAmountOrRaw(
                item.transactionAmountOrInstalmentTotalAmount,
                item.currencyCode
            )
            tvTitle.text = item.transactionTitleOrInstalmentTitle
            // Default tap action; in selection mode the block below overwrites it.
            itemView.setOnClickListener {
                listener.onTransactionSelected(item)
            }

            if (item.transactionDateOrInstalmentCompany == "-") tvDate.text = "-"
            else tvDate.text = Utils.formatIsoDate(item.transactionDateOrInstalmentCompany)
            tvType.text = ""
            itemView.background = ContextCompat.getDrawable(itemView.context, item.backgroundRes)

            // With 20 items, binding position 19 fires onLastItemBound.
            if (getLayoutPosition() == (this@DTMyPaymentsTransactionsAdapter.itemCount - 1)) {
                lastTransactionReachedListener.onLastItemBound()
            }
            // Only while long-click is enabled does bind set the long-click listener, the icon and
            // checkbox visibility, and the selection click handlers.
            if (isLongClickEnabled) {
                itemView.setOnLongClickListener {
                    // The first long press turns selection on with the pressed position selected
                    // and rebinds every row so each shows its checkbox; once selecting, the press
                    // returns false and is not consumed.
                    if (!isSelecting) {
                        isSelecting = true
                        selectedPositions.add(getLayoutPosition())
                        notifyDataSetChanged()
                        true
                    } else false
                }
                if (isSelecting) {
                    // Fires on each bind while selecting, not once per mode change.
                    lastTransactionReachedListener.onSelectionModeEntered()
                    // selection mode: show the checkbox instead of the icon
                    transactionImageView.visibility = INVISIBLE
                    checkBOX.visibility = VISIBLE
                    // Check state is read from selectedPositions, so a recycled view shows the
                    // right state.
                    checkBOX.isChecked = selectedPositions.contains(getLayoutPosition())
                    itemView.setOnClickListener {
                        // Toggles this position, rebinds just this row, then reports whether the
                        // selected id set is non-empty; e.g. tapping position 3 twice empties the
                        // set and reports false.
                        if (selectedPositions.contains(getLayoutPosition())) {
                            selectedPositions.remove(getLayoutPosition())
                        } else {
                            selectedPositions.add(getLayoutPosition())
                        }
                        this@DTMyPaymentsTransactionsAdapter.notifyItemChanged(getLayoutPosition())
                        val selectedTransaction = selectedTransactionIds()
                        lastTransactionReachedListener.onSelectionChanged(if (selectedTransaction.isEmpty()) false else true)

                    }
                    // The checkbox toggles the shared set exactly as a row tap does.
                    checkBOX.setOnClickListener() {
                        if (selectedPositions.contains(getLayoutPosition())) {
                            selectedPositions.remove(getLayoutPosition())
                        } else {
                            selectedPositions.add(getLayoutPosition())
                        }
                        this@DTMyPaymentsTransactionsAdapter.notifyItemChanged(getLayoutPosition())
                        val selectedTransaction = selectedTransactionIds()
                        lastTransactionReachedListener.onSelectionChanged(if (selectedTransaction.isEmpty()) false else true)

                    }
                } else {
                    // normal mode: show the icon and hide the checkbox
                    transactionImageView.visibility = VISIBLE
                    checkBOX.visibility = GONE
                    // Outside selection mode a tap again opens the transaction.
                    itemView.setOnClickListener {
                        listener.onTransactionSelected(item)
                    }
                }
            }
        }
    }

    /**
     * Footer row for code 1111; binding it at the last position also fires onLastItemBound.
     */
    inner class ViewHolderProgressBar(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        private val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar_layout)

        fun bind() {
            if (getLayoutPosition() == this@DTMyPaymentsTransactionsAdapter.itemCount - 1) {
                lastTransactionReachedListener.onLastItemBound()
            }
        }
    }

    inner class ViewHolderTransactionsShimmer(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        private val shimmerLayout: ShimmerFrameLayout =
            itemView.findViewById(R.id.instalment_purchase_shimmer_layout)

        fun bind() {
            // Started on each bind; this holder never stops it.
            shimmerLayout.startShimmer()

        }
    }

    /**
     * Shared by all transaction rows' binds: isSelecting switches the row mode, and
     * selectedPositions holds adapter positions rather than ids.
     */
    private var isSelecting: Boolean = false
    private val selectedPositions = HashSet<Int>()
    private var isLongClickEnabled = true
    /**
     * Rebinds all rows but leaves isSelecting and selectedPositions unchanged.
     */
    fun disableLongClick() {
        isLongClickEnabled = false
        notifyDataSetChanged()
    }

    /**
     * Leaves selection mode and rebinds all rows so that, with long-click enabled, they show icons
     * again.
     */
    fun clearSelection() {
        isSelecting = false
        selectedPositions.clear()
        notifyDataSetChanged()
    }

    /**
     * Maps each selected position to its item's id; equal ids collapse into one entry and a null
     * id is kept as a null entry.
     */
    fun selectedTransactionIds(): Set<CharSequence?> {
        val ids = HashSet<CharSequence?>()
        for (position in selectedPositions) {
            getItem(position)?.let { item ->
                ids.add(item.id)
            }
        }
        return ids
    }


    /**
     * Selects each position whose item has a non-empty id, e.g. for ids A, null, B only positions
     * 0 and 2; isSelecting is not changed here.
     */
    fun selectAll() {
        selectedPositions.clear()
        for (i in 0 until itemCount) {
            getItem(i)?.let { item ->
                if (!item.id.isNullOrEmpty())
                    selectedPositions.add(i)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Rebinds all rows so long-press and selection handling return.
     */
    fun enableLongClick() {
        isLongClickEnabled = true
        notifyDataSetChanged()
    }

}
