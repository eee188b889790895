/*
 * Shows pager pages of national payment data, one page per LMBAccountTransactionObject, each with
 * formatted amounts, a nested list of transactions or instalments, empty-state cards and a see-all
 * link. bind first sets section visibility from the item's viewHolderType and whether its
 * transactions list is empty, then runs or stops the loading shimmer, fills texts and amounts, and
 * maps each transaction into an LMBMyPaymentsTransaction for a nested
 * MyPaymentsTransactionAdapter. That nested adapter reports taps back to this outer adapter
 * through TransactionInterface, so onPaymentClicked picks the next screen. The viewHolderType
 * values 888, 777, 667 and 665 decide the layout, the empty-state texts and which activity each
 * click opens.
 */
package pridevo.com.mhbklik.ui.adapters.nationalpayments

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

import pridevo.com.mhbklik.data.models.main.accounts.LMBAccountTransactionObject
import pridevo.com.mhbklik.data.models.main.payments.LMBMyPaymentsTransaction
import pridevo.com.mhbklik.ui.adapters.mypayments.MyPaymentsTransactionAdapter
import pridevo.com.mhbklik.ui.screens.accounttransactionoverview.AccountTransactionOverviewActivity
import pridevo.com.mhbklik.ui.screens.nationalpaymentsinstalmentpurchasesseeall.NationalPaymentsInstalmentPurchasesSeeAllActivity
import pridevo.com.mhbklik.ui.screens.nationalpaymentstransactions.NationalPaymentsTransactionsActivity
import pridevo.com.mhbklik.ui.screens.nationalpaymentstransactionsseeall.NationalPaymentsTransactionsSeeAllActivity
import pridevo.com.mhbklik.ui.screens.ratereview.RateReviewActivity
import pridevo.com.mhbklik.util.Utils

/**
 * A ListAdapter, so getItem reads from the list most recently given to submitList, with item
 * changes diffed by MyCardsDiffUtilCallback. It also implements TransactionInterface itself, which
 * is how taps in every page's nested list reach onPaymentClicked.
 */
class MyNationalPaymentsAdapter(

    private val context: Context,
    private val listener: MyPaymentsTransactionAdapter.TransactionInterface

) : ListAdapter<LMBAccountTransactionObject, MyNationalPaymentsAdapter.ViewHolder>(
    MyCardsDiffUtilCallback()
), MyPaymentsTransactionAdapter.TransactionInterface {

    /**
     * Holds one pager page. All view lookups run once, when the holder is created, and each later
     * bind reuses them for whatever item is bound.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // Empty State Components
        private val instalmentEmptyStateCard: MaterialCardView =
            itemView.findViewById(R.id.cards_instalment_need_card_empty_state)
        /**
         * The image, texts and button are searched only inside the instalment card's own subtree,
         * so these ids resolve within that card and not elsewhere in the page.
         */
        private val instalmentEmptyStateImage: ImageView =
            instalmentEmptyStateCard.findViewById<ImageView>(R.id.my_cards_empty_state_image_view)
        private val instalmentEmptyStateFirstText: TextView =
            instalmentEmptyStateCard.findViewById<TextView>(R.id.my_cards_empty_state_first_text)
        private val instalmentEmptyStateSecondText: TextView =
            instalmentEmptyStateCard.findViewById<TextView>(R.id.my_cards_empty_state_second_text)
        private val instalmentEmptyStateButton: AppCompatButton =
            instalmentEmptyStateCard.findViewById<AppCompatButton>(R.id.my_cards_empty_state_button)


        /**
         * The transaction empty-state card is searched the same way, only inside its own subtree.
         * bind fills its texts for types 888 and 777, and updateSectionVisibility decides when it
         * shows.
         */
        private val transactionEmptyStateCard: MaterialCardView =
            itemView.findViewById(R.id.cards_transactions_empty_state)
        private val transactionEmptyStateImage: ImageView =
            transactionEmptyStateCard.findViewById<ImageView>(R.id.upcoming_payments_empty_state_image_view)
        private val transactionEmptyStateFirstText: TextView =
            transactionEmptyStateCard.findViewById<TextView>(R.id.upcoming_payments_empty_state_first_text)
        private val transactionEmptyStateSecondText: TextView =
            transactionEmptyStateCard.findViewById<TextView>(R.id.upcoming_payments_empty_state_second_text)

        /**
         * Shown and hidden together with lastTransactionTitle and seeAllButton in every branch of
         * updateSectionVisibility.
         */
        private val informationLayout: ConstraintLayout =
            itemView.findViewById(R.id.constraint_layout_information)

        // UI Components
        private val availableSaldoTitle: TextView =
            itemView.findViewById(R.id.activity_my_cards_available_saldo_title)

        private val saldoAmount: TextView =
            itemView.findViewById(R.id.activity_my_cards_saldo_amount)


        private val availableAmountTitle: TextView =
            itemView.findViewById(R.id.activity_my_cards_available_amount_title)
        private val reservedAmountTitle: TextView =
            itemView.findViewById(R.id.activity_my_cards_reserved_amount_title)
        private val announcedAmountTitle: TextView =
            itemView.findViewById(R.id.activity_my_cards_announced_amount_title)

        private val availableAmount: TextView =
            itemView.findViewById(R.id.activity_my_cards_available_amount)
        private val reservedAmount: TextView =
            itemView.findViewById(R.id.activity_my_cards_reserved_amount)
        private val announcedAmount: TextView =
            itemView.findViewById(R.id.activity_my_cards_announced_amount)

        private val lastTransactionTitle: TextView =
            itemView.findViewById(R.id.activity_my_cards_last_transaction_title)
        private val lastTransactionDate: TextView =
            itemView.findViewById(R.id.activity_my_cards_last_transaction_date)

        private val seeAllButton: TextView =
            itemView.findViewById(R.id.activity_my_cards_see_all_button)

        /**
         * Started for types 667 and 665. For every other type it is stopped and cleared in bind.
         */
        private val reservationsShimmer: ShimmerFrameLayout =
            itemView.findViewById(R.id.shimmer_reservations_amount_my_cards)

        private val transactionsRecyclerView: RecyclerView =
            itemView.findViewById(R.id.activity_my_cards_transactions_recycler_view)

        /**
         * Created on first access and then kept for the life of this holder, so each rebind hands
         * new rows to the same nested adapter. The listener is the outer adapter, which routes
         * taps to onPaymentClicked.
         */
        private val adapter by lazy { MyPaymentsTransactionAdapter(this@MyNationalPaymentsAdapter) }

        /**
         * Picks the see-all destination by element.viewHolderType. Every branch passes
         * TRANSACTION_TYPE and accountId.
         */
        private fun onSeeAllClicked(
            element: LMBAccountTransactionObject,
            adapter: MyNationalPaymentsAdapter,
            view: View
        ) {

            // Types 888 and 667 open the transactions see-all screen. It is the only destination
            // that also gets isForeignTransaction and accountCurrency.
            if (element.viewHolderType == 888 || element.viewHolderType == 667) context.startActivity(
                Intent(
                    context,
                    NationalPaymentsTransactionsSeeAllActivity::class.java
                )
                    .putExtra("TRANSACTION_TYPE", element.transactionType)
                    .putExtra("accountId", element.accountId)
                    .putExtra("isForeignTransaction", element.isForeignTransaction)
                    .putExtra("accountCurrency", element.accountCurrency)
            )
            else if (element.viewHolderType == 777 || element.viewHolderType == 665) {
                // Types 777 and 665 open the instalment purchases see-all screen. Any other type
                // falls through to NationalPaymentsTransactionsActivity.
                context.startActivity(
                    Intent(
                        context,
                        NationalPaymentsInstalmentPurchasesSeeAllActivity::class.java
                    )
                        .putExtra("TRANSACTION_TYPE", element.transactionType)
                        .putExtra("accountId", element.accountId)
                )
            } else context.startActivity(
                Intent(
                    context,
                    NationalPaymentsTransactionsActivity::class.java
                )
                    .putExtra("TRANSACTION_TYPE", element.transactionType)
                    .putExtra("accountId", element.accountId)
            )
        }

        /**
         * Always returns the single lazy instance above, so bind attaches and fills the same
         * nested adapter on every call.
         */
        private fun getTransactionAdapter(): MyPaymentsTransactionAdapter = adapter

        // Update visibility based on whether there are transactions or not
        private fun updateSectionVisibility(item: LMBAccountTransactionObject) {

            // Only the page at position 0 shows the saldo; every other page hides it.
            if (bindingAdapterPosition != 0) {
                // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) when the holder has no
                // bound position, which is not 0 and so also hides the saldo.
                availableSaldoTitle.visibility = View.GONE
                saldoAmount.visibility = View.GONE
            } else {
                availableSaldoTitle.visibility = View.VISIBLE
                saldoAmount.visibility = View.VISIBLE
            }

            // Instalment page without transactions
            if (item.transactions.isEmpty() && item.viewHolderType == 777) {

                // hide transactionsRecyclerView
                transactionsRecyclerView.visibility = View.GONE

                // with instalments activated, show the transaction empty state;
                // otherwise hide the upper section and show the instalment empty state card
                item.hasInstalmentsActivated.let { instalmentsActivated ->

                    if (instalmentsActivated) {

                        // flow visible
                        informationLayout.visibility = View.VISIBLE
                        // Instalments activated but none this period: the upper section stays
                        // visible and the transaction empty card carries the instalment texts that
                        // bind sets for type 777.
                        lastTransactionTitle.visibility = View.VISIBLE
                        seeAllButton.visibility = View.VISIBLE

                        // Every branch of this method sets both empty cards, the information
                        // layout, the title, the see-all button and the nested list, so a recycled
                        // holder keeps nothing from the item it showed before.
                        transactionEmptyStateCard.visibility = View.VISIBLE
                        instalmentEmptyStateCard.visibility = View.GONE

                    } else {

                        // flow gone
                        informationLayout.visibility = View.GONE
                        lastTransactionTitle.visibility = View.GONE
                        seeAllButton.visibility = View.GONE

                        transactionEmptyStateCard.visibility = View.GONE
                        // Instalments not activated: only the instalment empty card is left, with
                        // its find-out-more button. The nested list was already hidden above.
                        instalmentEmptyStateCard.visibility = View.VISIBLE
                    }
                }
            } else if (item.transactions.isEmpty() && item.viewHolderType in listOf(
                    777,
                    888
                )
            ) {

                // An empty type 777 item is caught by the branch above, so only an empty type 888
                // item reaches here. The nested list stays visible but holds no rows, under the
                // transaction empty card.
                instalmentEmptyStateCard.visibility = View.GONE
                transactionEmptyStateCard.visibility = View.VISIBLE

                transactionsRecyclerView.visibility = View.VISIBLE

                informationLayout.visibility = View.VISIBLE
                lastTransactionTitle.visibility = View.VISIBLE
                seeAllButton.visibility = View.VISIBLE

            } else {
                // Reached when there are transactions, or when the list is empty for a type other
                // than 777 or 888. For example, an empty 667 item hides both empty cards and shows
                // an empty nested list.
                lastTransactionTitle.visibility = View.VISIBLE

                informationLayout.visibility = View.VISIBLE
                seeAllButton.visibility = View.VISIBLE

                transactionsRecyclerView.visibility = View.VISIBLE

                instalmentEmptyStateCard.visibility = View.GONE
                transactionEmptyStateCard.visibility = View.GONE
            }
        }

        /**
         * Steps run in a fixed order: visibility, shimmer state, empty-state texts, titles and
         * amounts, nested rows, then the see-all listener. Every call sets the amounts and nested
         * rows again, whatever the type.
         */
        fun bind(item: LMBAccountTransactionObject) {

            // Runs first, so every later step fills views whose visibility already matches this
            // item.
            updateSectionVisibility(item)

            // Types 667 and 665 keep the amount fields in their placeholder look while the shimmer
            // runs. Backgrounds and text colours are left untouched in this branch.
            if (item.viewHolderType == 667 || item.viewHolderType == 665) {

                reservationsShimmer.apply {
                    startShimmer()
                }

            } else {

                // Stop shimmer for reservations
                reservationsShimmer.apply {
                    stopShimmer()
                    // Clearing the shimmer after stopping it, together with removing the
                    // backgrounds below, turns the placeholder look back into plain text.
                    setShimmer(null)
                }

                // Clear the placeholder backgrounds and restore the text colour
                saldoAmount.apply {
                    // Each of the four amount fields gets the same reset: placeholder background
                    // removed and textDark colour applied.
                    background = null
                    setTextColor(itemView.context.resources.getColor(R.color.textDark))
                }

                availableAmount.apply {
                    background = null
                    setTextColor(itemView.context.resources.getColor(R.color.textDark))
                }
                reservedAmount.apply {
                    background = null
                    setTextColor(itemView.context.resources.getColor(R.color.textDark))
                }
                announcedAmount.apply {
                    background = null
                    setTextColor(itemView.context.resources.getColor(R.color.textDark))
                }
            }

            // Texts for type 888 go only into the transaction empty card. Types other than 888 and
            // 777 leave both cards' texts as they already were.
            if (item.viewHolderType == 888) {
                transactionEmptyStateImage.setImageResource(R.drawable.no_data_empty_states)
                transactionEmptyStateFirstText.text =
                    context.getString(R.string.no_transactions)
                transactionEmptyStateSecondText.text =
                    context.getString(R.string.you_currenlty_do_not_have_a_single_transaction_for_the_current_month)
            } else if (item.viewHolderType == 777) {
                // Type 777 fills both cards, because updateSectionVisibility shows either one
                // depending on hasInstalmentsActivated.
                transactionEmptyStateImage.setImageResource(R.drawable.no_data_empty_states)
                transactionEmptyStateFirstText.text =
                    context.getString(R.string.currently_no_instalment_purchase)
                transactionEmptyStateSecondText.text =
                    context.getString(R.string.no_instalment_for_current_month)

                instalmentEmptyStateImage.setImageResource(R.drawable.cards_empty_state_24)
                instalmentEmptyStateFirstText.text =
                    context.getString(R.string.no_installments_text)
                instalmentEmptyStateSecondText.text =
                    context.getString(R.string.look_what_you_need_for_instalment_purchase)
                instalmentEmptyStateButton.text =
                    context.getString(R.string.find_out_more)
            }

            // The three column titles come from the item, so each page type labels its own
            // amounts.
            availableAmountTitle.text = item.viewPagerInfoTitleOne
            reservedAmountTitle.text = item.viewPagerInfoTitleTwo
            announcedAmountTitle.text = item.viewPagerInfoTitleThree

            // All four amounts are formatted with the item's currency, not each transaction's
            // currencyCode.
            saldoAmount.text =
                Utils.formatCurrencyAmount(item.saldo, item.currency)

            availableAmount.text =
                Utils.formatCurrencyAmount(item.viewPagerInfo, item.currency)

            reservedAmount.text =
                Utils.formatCurrencyAmount(item.viewPagerInfoTwo, item.currency)

            announcedAmount.text =
                Utils.formatCurrencyAmount(item.viewPagerInfoThree, item.currency)

            // Attaching the adapter again on every bind is harmless, because it is always the same
            // lazy instance.
            transactionsRecyclerView.adapter = getTransactionAdapter()

            // Every null text field of a transaction becomes "-". Each row copies
            // item.viewHolderType as typeViewHolder, which onPaymentClicked later uses to choose a
            // screen, and all rows get the same credit_master_card icon.
            val adapterUpdate = item.transactions.mapIndexed { index, transaction ->
                LMBMyPaymentsTransaction(
                    typeViewHolder = item.viewHolderType,
                    transactionTitleOrInstalmentTitle = transaction.transactionTitleOrInstalmentTitle
                        ?: "-",
                    transactionDateOrInstalmentCompany = transaction.transactionDateOrInstalmentCompany
                        ?: "-",
                    realisationDateOrInstalmentPaidAmount = transaction.realisationDateOrInstalmentPaidAmount
                        ?: "-",
                    transactionIcon = ContextCompat.getDrawable(
                        context,
                        R.drawable.credit_master_card
                    ),
                    transactionAmountOrInstalmentTotalAmount = transaction.transactionAmountOrInstalmentTotalAmount.toString(),
                    transactionTypeOrInstalmentUnpaidAmount = transaction.transactionTypeOrInstalmentUnpaidAmount
                        ?: "-",
                    transactionStatusOrInstalmentDueAmount = transaction.transactionStatusOrInstalmentDueAmount
                        ?: "-",
                    paymentTypeOrNumberOfInstalments = transaction.paymentTypeOrNumberOfInstalments
                        ?: "-",
                    id = transaction.id,
                    backgroundRes = when {
                        // Size 1 is checked first because a single row is both first and last;
                        // without it, the last-index case would give it only bottom rounding. For
                        // example, three rows get top, plain and bottom shapes.
                        item.transactions.size == 1 -> R.drawable.shape_dt_rect_white_12_rad
                        index == item.transactions.size - 1 -> R.drawable.shape_dt_rect_white_bottom_12_rad
                        index == 0 -> R.drawable.shape_dt_rect_white_top_12_rad
                        else -> R.drawable.shape_dt_rect_white
                    },
                    totalNumberOfPayedInstalment = transaction.totalNumberOfPayedInstalment ?: "-",
                    transactionType = transaction.transactionType,
                    currencyCode = transaction.currencyCode,
                    isForeignTransaction = transaction.isForeignTransaction
                )
            }

            // ListAdapter diffs the new rows against the ones this nested adapter showed before
            // and updates only the rows that changed.
            getTransactionAdapter().submitList(adapterUpdate)

            // Set again on every bind so the lambda captures the current item and not one left
            // over from a recycled page.
            seeAllButton.setOnClickListener { onSeeAllClicked(item, this@MyNationalPaymentsAdapter, it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the returned item view itself.
        // Every page inflates the same layout, whatever viewType is.
        val viewHolder = LayoutInflater.from(parent.context)
            .inflate(R.layout.dt_my_cards_item_view_pager, parent, false)
        return ViewHolder(viewHolder)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Reads from the adapter's current list, so position must be within the list last
        // submitted.
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onTransactionSelected(item: LMBMyPaymentsTransaction, position: Int) {

    }

    /**
     * Called by the nested adapters when a row is tapped. The row's typeViewHolder, copied from
     * its page in bind, picks the screen.
     */
    override fun onPaymentClicked(transaction: LMBMyPaymentsTransaction) {

        // Type 888 rows open the transaction overview. The row's id is passed under the accountId
        // key, along with the whole row object and its title.
        if (transaction.typeViewHolder == 888) {
            context.startActivity(
                Intent(
                    context,
                    AccountTransactionOverviewActivity::class.java
                ).putExtra("isForeignTransaction", transaction.isForeignTransaction)
                    .putExtra("transactionObject", transaction)
                    .putExtra("accountId", transaction.id)
                    .putExtra(
                        "transactionTitle",
                        transaction.transactionTitleOrInstalmentTitle
                    )
                    .putExtra("TRANSACTION_TYPE", "NATIONAL_PAYMENTS_TRANSACTIONS")
            )
        } else {
            // Every other type, including 777, 667 and 665, opens RateReviewActivity with the
            // whole row under instalmentPurchaseObject.
            context.startActivity(
                Intent(
                    context,
                    RateReviewActivity::class.java
                ).putExtra("instalmentPurchaseObject", transaction)
                    .putExtra("TRANSACTION_TYPE", "NATIONAL_PAYMENTS_INTEREST_RATES")
            )
        }
    }
}
