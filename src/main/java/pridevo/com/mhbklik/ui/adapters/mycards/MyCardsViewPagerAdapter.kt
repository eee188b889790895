/*
 * Shows a pager of card pages, each with three balance rows, a nested list of recent transactions
 * and empty-state cards. The ListAdapter compares pages with MyCardsDiffUtilCallback, and
 * onBindViewHolder passes each page's model to ViewHolder.bind. The model's viewHolderType (665,
 * 667, 777 or 888) decides which rows and empty states are visible, whether the loading shimmer
 * runs, which empty-state texts are used and which screen the see-all button opens. Each page
 * turns its transactions into LMBMyPaymentsTransaction rows and hands them to its own nested
 * MyPaymentsTransactionAdapter, which gets the shared listener.
 */
package pridevo.com.mhbklik.ui.adapters.mycards

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.main.payments.LMBMyPaymentsTransaction
import pridevo.com.mhbklik.data.models.main.payments.MyCardsViewPagerTransactionModel
import pridevo.com.mhbklik.ui.adapters.mypayments.MyPaymentsTransactionAdapter
import pridevo.com.mhbklik.ui.screens.cardsseeallinstalmentpurchases.CardsInstalmentPurchasesSeeAllActivity
import pridevo.com.mhbklik.ui.screens.nationalpaymentstransactions.NationalPaymentsTransactionsActivity

/**
 * The context supplies the strings and drawables used in bind and starts the see-all activities.
 * The listener is passed to every nested transaction adapter, so taps on rows from all pages reach
 * the same object.
 */
class MyCardsViewPagerAdapter(
    private val context: Context,
    private val listener: MyPaymentsTransactionAdapter.TransactionInterface
) :
    ListAdapter<MyCardsViewPagerTransactionModel, MyCardsViewPagerAdapter.ViewHolder>(
        MyCardsDiffUtilCallback()
    ) {

    /**
     * All views are looked up once, when the holder is created, and reused each time RecyclerView
     * rebinds the holder to another page.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val needCardEmptyStateCard =
            itemView.findViewById<MaterialCardView>(R.id.cards_instalment_need_card_empty_state)

        /**
         * These children are searched inside the need-card empty-state card rather than in
         * itemView, so the ids only have to be unique within that card.
         */
        private val needCardEmptyStateImage =
            needCardEmptyStateCard.findViewById<ImageView>(R.id.my_cards_empty_state_image_view)
        private val needCardEmptyStateFirstText =
            needCardEmptyStateCard.findViewById<TextView>(R.id.my_cards_empty_state_first_text)
        private val needCardEmptyStateSecondText =
            needCardEmptyStateCard.findViewById<TextView>(R.id.my_cards_empty_state_second_text)
        private val needCardEmptyStateButton =
            needCardEmptyStateCard.findViewById<AppCompatButton>(R.id.my_cards_empty_state_button)

        private val transactionEmptyStateCard =
            itemView.findViewById<MaterialCardView>(R.id.cards_transactions_empty_state)
        private val transactionEmptyStateImage =
            transactionEmptyStateCard.findViewById<ImageView>(R.id.upcoming_payments_empty_state_image_view)
        private val transactionEmptyStateFirstText =
            transactionEmptyStateCard.findViewById<TextView>(R.id.upcoming_payments_empty_state_first_text)
        private val transactionEmptyStateSecondText =
            transactionEmptyStateCard.findViewById<TextView>(R.id.upcoming_payments_empty_state_second_text)

        private val informationLayout =
            itemView.findViewById<ConstraintLayout>(R.id.constraint_layout_information)

        private val saldoTitle =
            itemView.findViewById<TextView>(R.id.activity_my_cards_available_saldo_title)
        private val availableAmountTitle =
            itemView.findViewById<TextView>(R.id.activity_my_cards_available_amount_title)
        private val reservedAmountTitle =
            itemView.findViewById<TextView>(R.id.activity_my_cards_reserved_amount_title)
        private val announcedAmountTitle =
            itemView.findViewById<TextView>(R.id.activity_my_cards_announced_amount_title)

        private val saldoAmount =
            itemView.findViewById<TextView>(R.id.activity_my_cards_saldo_amount)
        private val availableAmount =
            itemView.findViewById<TextView>(R.id.activity_my_cards_available_amount)
        private val reservedAmount =
            itemView.findViewById<TextView>(R.id.activity_my_cards_reserved_amount)
        private val announcedAmount =
            itemView.findViewById<TextView>(R.id.activity_my_cards_announced_amount)

        private val lastTransactionTitle =
            itemView.findViewById<TextView>(R.id.activity_my_cards_last_transaction_title)
        private val lastTransactionDate =
            itemView.findViewById<TextView>(R.id.activity_my_cards_last_transaction_date)
        private val seeAllButton =
            itemView.findViewById<TextView>(R.id.activity_my_cards_see_all_button)
        private val reservationsShimmer =
            itemView.findViewById<ShimmerFrameLayout>(R.id.shimmer_reservations_amount_my_cards)

        private val transactionsRecyclerView =
            itemView.findViewById<RecyclerView>(R.id.activity_my_cards_transactions_recycler_view)

        /**
         * There is one nested adapter per holder. It is built on the first bind and kept across
         * rebinds, so submitList later diffs new rows against that page's previous rows.
         */
        private val transactionsAdapter: MyPaymentsTransactionAdapter by lazy {
            MyPaymentsTransactionAdapter(
                listener
            )
        }

        /**
         * Opens the full transaction list for the card. The extra names "TRANSACTION_TYPE" and
         * "CARD_ID" are the keys the target activity is handed, so they must stay in step with it.
         */
        private fun openTransactions(
            adapter: MyCardsViewPagerAdapter,
            item: MyCardsViewPagerTransactionModel,
            view: View
        ) {
            val transactionsIntent = Intent(adapter.context, NationalPaymentsTransactionsActivity::class.java)
            transactionsIntent.putExtra("TRANSACTION_TYPE", item.transactionType)
            transactionsIntent.putExtra("CARD_ID", item.cardId)
            adapter.context.startActivity(transactionsIntent)
        }

        /**
         * Unlike openTransactions, this sends the card id under the key "accountId".
         */
        private fun openInstalmentPurchases(
            adapter: MyCardsViewPagerAdapter,
            item: MyCardsViewPagerTransactionModel,
            view: View
        ) {
            val instalmentPurchases = Intent(adapter.context, CardsInstalmentPurchasesSeeAllActivity::class.java)
            instalmentPurchases.putExtra("TRANSACTION_TYPE", item.transactionType)
            instalmentPurchases.putExtra("accountId", item.cardId)
            adapter.context.startActivity(instalmentPurchases)
        }

        /**
         * Picks one of three layouts. Each branch sets both empty-state cards explicitly, so a
         * recycled holder does not keep the previous page's empty state.
         */
        private fun updateVisibility(model: MyCardsViewPagerTransactionModel) {
            // The safe call makes validTo count as null when instalmentPurchaseConfig itself is
            // null. For example, type 777 with no transactions and no config shows only the
            // need-card state.
            if (model.transactions.isEmpty() && model.instalmentPurchaseConfig?.validTo == null && model.viewHolderType == 777) {
                needCardEmptyStateCard.visibility = View.VISIBLE
                transactionsRecyclerView.visibility = View.GONE
                transactionEmptyStateCard.visibility = View.GONE
                informationLayout.visibility = View.GONE
                lastTransactionTitle.visibility = View.GONE
                seeAllButton.visibility = View.GONE
                lastTransactionDate.visibility = View.GONE

            } else if (model.transactions.isEmpty() && listOf(777, 888).contains(model.viewHolderType)) {
                needCardEmptyStateCard.visibility = View.GONE
                transactionEmptyStateCard.visibility = View.VISIBLE
                transactionsRecyclerView.visibility = View.VISIBLE
                informationLayout.visibility = View.VISIBLE
                lastTransactionTitle.visibility = View.VISIBLE
                seeAllButton.visibility = View.VISIBLE
            } else {
                lastTransactionTitle.visibility = View.VISIBLE
                informationLayout.visibility = View.VISIBLE
                seeAllButton.visibility = View.VISIBLE
                transactionsRecyclerView.visibility = View.VISIBLE
                needCardEmptyStateCard.visibility = View.GONE
                transactionEmptyStateCard.visibility = View.GONE
            }
        }

        /**
         * The steps run in this order: row visibility, shimmer state, empty-state texts, balance
         * texts, the nested list, then the see-all click handler.
         */
        fun bind(item: MyCardsViewPagerTransactionModel) {

            // The saldo row is hidden on every bind, whatever the type.
            saldoTitle.visibility = View.GONE
            saldoAmount.visibility = View.GONE

            // The announced row is hidden for 667 and 888 and shown for every other type.
            if (item.viewHolderType == 667 || item.viewHolderType == 888) {
                announcedAmount.visibility = View.GONE
                announcedAmountTitle.visibility = View.GONE
            } else {
                announcedAmount.visibility = View.VISIBLE
                announcedAmountTitle.visibility = View.VISIBLE
            }

            updateVisibility(item)

                // Types 667 and 665 keep the shimmer running over the amounts. Any other type
                // stops it, removes the shimmer, clears the placeholder backgrounds and resets the
                // amount text colour to textDark.
                if (item.viewHolderType == 667 || item.viewHolderType == 665) {
                    reservationsShimmer.startShimmer()
                } else {
                    reservationsShimmer.stopShimmer()
                    reservationsShimmer.setShimmer(null)
                    availableAmount.background = null
                    availableAmount.setTextColor(itemView.context.resources.getColor(R.color.textDark))
                    reservedAmount.background = null
                    reservedAmount.setTextColor(itemView.context.resources.getColor(R.color.textDark))
                    announcedAmount.background = null
                    announcedAmount.setTextColor(itemView.context.resources.getColor(R.color.textDark))
                }

                // Empty-state texts are only set for 888 and 777. For other types these views keep
                // whatever they held before.
                if (item.viewHolderType == 888) {
                    transactionEmptyStateImage.setImageResource(R.drawable.no_data_empty_states)
                    transactionEmptyStateFirstText.text = context.getString(R.string.no_transactions)
                    transactionEmptyStateSecondText.text = context.getString(R.string.you_currenlty_do_not_have_a_single_transaction_for_the_current_month)
                } else if (item.viewHolderType == 777) {
                    transactionEmptyStateImage.setImageResource(R.drawable.no_data_empty_states)
                    transactionEmptyStateFirstText.text = context.getString(R.string.currently_no_instalment_purchase)
                    transactionEmptyStateSecondText.text = context.getString(R.string.no_instalment_for_current_month)

                    needCardEmptyStateImage.setImageResource(R.drawable.cards_empty_state_24)
                    needCardEmptyStateFirstText.text = context.getString(R.string.no_installments_text)
                    needCardEmptyStateSecondText.text = context.getString(R.string.look_what_you_need_for_instalment_purchase)
                    needCardEmptyStateButton.text = context.getString(R.string.find_out_more)

                }

            // The titles and amounts are shown exactly as the model supplies them, with no
            // formatting here.
            availableAmountTitle.text = item.firstInfoTitle
            reservedAmountTitle.text = item.secondInfoTitle
            announcedAmountTitle.text = item.thirdInfoTitle
            availableAmount.text = item.availableAmount
            reservedAmount.text = item.reservedAmount
            announcedAmount.text = item.announcedAmount

            // The same lazily created adapter instance is attached on every bind.
            transactionsRecyclerView.adapter = transactionsAdapter
            val list: List<LMBMyPaymentsTransaction>
            val transactionList = mutableListOf<LMBMyPaymentsTransaction>()
            // Each transaction becomes one row. Null text fields become "-", the amount is
            // converted with toString, every row uses the credit_master_card drawable, and
            // paymentPurpose fills two of the row's fields.
            for ((index, dt) in item.transactions.withIndex()) {
                transactionList.add(LMBMyPaymentsTransaction(
                    item.viewHolderType,
                    dt.recipientName ?: "-",
                    dt.date ?: "-",
                    dt.currencyDate ?: "-",
                    ContextCompat.getDrawable(context, R.drawable.credit_master_card),
                    dt.amount.toString(),
                    dt.paymentPurpose ?: "-",
                    dt.paymentPurpose ?: "-",
                    dt.debitModelNumber ?: "-",
                    dt.id,
                    // Background shape rounds the corners by the item's position in the list
                    when {
                        // The size check comes first, so a single transaction gets all corners
                        // rounded instead of only the top ones. With three transactions, index 0
                        // gets the top shape, index 1 the plain shape and index 2 the bottom
                        // shape.
                        item.transactions.size == 1 -> R.drawable.shape_dt_rect_white_12_rad
                        index == item.transactions.size - 1 -> R.drawable.shape_dt_rect_white_bottom_12_rad
                        index == 0 -> R.drawable.shape_dt_rect_white_top_12_rad
                        else -> R.drawable.shape_dt_rect_white
                    },
                    dt.debitNumber,
                    dt.transactionType,
                    true
                ))
            }
            list = transactionList


            // An empty model list submits an empty list, which clears the rows left from the
            // previous page.
            transactionsAdapter.submitList(list)

            // Types 888 and 667 open the transaction list, 777 and 665 open instalment purchases,
            // and any other type gets no new click handler.
            if (item.viewHolderType == 888 || item.viewHolderType == 667) {
                seeAllButton.setOnClickListener {
                    // The outer adapter is passed so the launch uses its context.
                    openTransactions(this@MyCardsViewPagerAdapter, item, it)
                }
            } else if (item.viewHolderType == 777 || item.viewHolderType == 665) {
                seeAllButton.setOnClickListener {
                    openInstalmentPurchases(
                        this@MyCardsViewPagerAdapter,
                        item,
                        it
                    )
                }

            }

        }

    }

    /**
     * The holder receives the page's current model, read with getItem at this position.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * getItemViewType is not overridden, so every page inflates the same layout and viewType is
     * not used. Passing attachToRoot as false leaves attaching the view to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ViewHolder(layoutInflater.inflate(R.layout.dt_my_cards_item_view_pager, parent, false))
    }

}
