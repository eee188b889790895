/*
 * Shows one page per LMBMyPaymentsTransactionType, each with a summary block above a nested list
 * of that type's transactions. A full bind goes through MyViewHolder.bind. It picks the summary
 * layout by matching the item's transactionTitle against the rates, reserved and announced
 * strings, then hands item.transactions to a MyPaymentsTransactionAdapter that belongs to the
 * holder. A partial bind that carries a payload skips the summary and only replaces the nested
 * list through submitTransactions. The listener given to the constructor goes to every nested
 * adapter, so row callbacks from any page reach the same receiver.
 */
package pridevo.com.mhbklik.ui.adapters.domesticaccount

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.main.payments.LMBMyPaymentsTransaction
import pridevo.com.mhbklik.data.models.main.payments.LMBMyPaymentsTransactionType
import pridevo.com.mhbklik.ui.adapters.mypayments.MyPaymentsTransactionAdapter

class DomesticAccountTransactionPagerAdapter (
    private val context: Context,
    private val listener: MyPaymentsTransactionAdapter.TransactionInterface,
) : ListAdapter<LMBMyPaymentsTransactionType, DomesticAccountTransactionPagerAdapter.MyViewHolder> (AccountDiffUtilCallback()) {

    override fun onBindViewHolder(
        holder: MyViewHolder,
        position: Int
    ) {
        // getItem reads the adapter's current list, and bind redraws the whole page, both the
        // summary and the nested rows.
        val item = getItem (position)
        holder.bind (item, position)
    }

    override fun onBindViewHolder(
        holder: MyViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // Only the first payload is read, and it is cast to a List. filterIsInstance drops any
        // element that is not an LMBMyPaymentsTransaction, so a payload holding two transactions
        // and a string leaves two rows. An empty payload list goes to super, which runs the full
        // two-argument bind.
        if (payloads.firstOrNull () != null) {
            holder.submitTransactions ((payloads.firstOrNull () as List<*>).filterIsInstance<LMBMyPaymentsTransaction> ())
        } else {
            super.onBindViewHolder (holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyViewHolder {
        return MyViewHolder (LayoutInflater.from (context).inflate (R.layout.item_account_viewpager_transaction_layout, parent, false))
    }

    inner class MyViewHolder (itemView: View) : RecyclerView.ViewHolder (itemView) {

        private var items: MutableList<Any> = arrayListOf ()

        /**
         * The adapter is created lazily on first access, so each holder owns one nested adapter
         * that outlives rebinding. A recycled holder reuses it for the transactions of whatever
         * page it shows next.
         */
        private val adapter: MyPaymentsTransactionAdapter by lazy {
            MyPaymentsTransactionAdapter (listener)
        }

        private val pagerLinear: LinearLayout = itemView.findViewById (R.id.item_account_viewpager_transaction_view_pager_linear)
        private val recyclerView: RecyclerView = itemView.findViewById (R.id.item_account_viewpager_transaction_view_pager_rv)

        private val firstItem: ConstraintLayout = itemView.findViewById (R.id.item_account_viewpager_transaction_view_pager_linear_first_item)
        private val secondItem: ConstraintLayout = itemView.findViewById (R.id.item_account_viewpager_transaction_view_pager_linear_second_item)
        private val thirdItem: ConstraintLayout = itemView.findViewById (R.id.item_account_viewpager_transaction_view_pager_linear_third_item)

        private val firstItemFirstText: TextView = firstItem.findViewById(R.id.item_details_first_item_first_text_16dp)
        private val firstItemSecondText: TextView = firstItem.findViewById(R.id.item_details_first_item_second_text_16dp)

        private val secondItemFirstText: TextView = secondItem.findViewById(R.id.item_details_item_first_text_16dp)
        private val secondItemSecondText: TextView = secondItem.findViewById(R.id.item_details_item_second_text_16dp)

        private val thirdItemFirstText: TextView = thirdItem.findViewById(R.id.item_details_last_item_first_text_16dp)
        private val thirdItemSecondText: TextView = thirdItem.findViewById(R.id.item_details_last_item_second_text_16dp)

        fun bind (item: LMBMyPaymentsTransactionType, position: Int) {

            // Titles are compared against localized string resources. A title in another language
            // or with any other text falls to the final branch, which shows no summary block.
            if (item.transactionTitle == itemView.context.getString(R.string.rates)) {

                pagerLinear.visibility = View.VISIBLE
                // A recycled holder may come from a reserved or announced page, which hide the
                // first and third rows and restyle the second; the layout's look is put back.
                firstItem.visibility = View.VISIBLE
                thirdItem.visibility = View.VISIBLE
                secondItem.background = null
                secondItem.setPadding(0, firstItem.paddingTop, 0, firstItem.paddingBottom)

                firstItemFirstText.text = "Limit za rate"
                secondItemFirstText.text = "Raspoloživo za rate"
                thirdItemFirstText.text = "Važi do"

                firstItemSecondText.text = "€ 1.000,00"
                secondItemSecondText.text = "€ 523,41"
                thirdItemSecondText.text = "16.01.2024"

            } else if (item.transactionTitle == itemView.context.getString(R.string.reserved)) {

                pagerLinear.visibility = View.VISIBLE

                secondItemFirstText.text = itemView.context.getString(R.string.reserved)
                secondItemSecondText.text = "€ 1.464,48"

                secondItem.background = ContextCompat.getDrawable(itemView.context, R.drawable.shape_dt_rect_white_12_rad)
                // These values are raw pixels, not dp, and the horizontal padding is set to zero.
                // The rates branch later restores the vertical padding by copying it from
                // firstItem.
                secondItem.setPadding(0, 15, 0, 13)
                secondItem.visibility = View.VISIBLE
                firstItem.visibility = View.GONE
                thirdItem.visibility = View.GONE

            } else if (item.transactionTitle == itemView.context.getString(R.string.announced)) {

                pagerLinear.visibility = View.VISIBLE

                secondItemFirstText.text = itemView.context.getString(R.string.announced)
                secondItemSecondText.text = "€ 252,05"

                secondItem.background = ContextCompat.getDrawable(itemView.context, R.drawable.shape_dt_rect_white_12_rad)
                secondItem.setPadding(0, 15, 0, 13)
                secondItem.visibility = View.VISIBLE
                firstItem.visibility = View.GONE
                thirdItem.visibility = View.GONE
            } else {
                // Only the summary container is hidden here. The rows' visibility, background and
                // padding stay as an earlier page left them until a rates bind resets them.
                pagerLinear.visibility = View.GONE
            }


            // The same adapter instance is reattached on every bind, so the nested RecyclerView
            // always points at this holder's adapter. submitList then diffs item.transactions
            // against the rows the previous page showed.
            recyclerView.adapter = adapter
            adapter.submitList (item.transactions)
        }

        /**
         * A null list is ignored and the current rows stay on screen. The summary rows are never
         * touched on this payload path.
         */
        fun submitTransactions (list: List<LMBMyPaymentsTransaction>?) {
            list?.let { adapter.submitList(it) }
        }
    }

}
