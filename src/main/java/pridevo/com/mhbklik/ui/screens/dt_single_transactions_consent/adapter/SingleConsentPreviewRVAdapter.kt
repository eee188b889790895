/*
 * Lists SingleConsent items as preview rows, each showing the account's IBAN and currency plus a
 * marker and text pair for each consent flag that is set. ListAdapter diffs submitted lists with
 * ConsentGroupDiffUtilCallback. The holder caches its views on creation, and a full bind sets
 * every one of them on each call. Rebinds that carry a payload skip the full bind.
 */
package pridevo.com.mhbklik.ui.screens.dt_single_transactions_consent.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.ui.screens.dt_single_transactions_consent.SingleConsent

class SingleConsentPreviewRVAdapter :
    ListAdapter<SingleConsent, SingleConsentPreviewRVAdapter.MyViewHolder>(
        ConsentGroupDiffUtilCallback()
    ) {

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val accountNumberView: TextView =
            itemView.findViewById(R.id.singleConsentAccountNumber)
        private val accountCurrencyView: TextView =
            itemView.findViewById(R.id.singleConsentAccountCurrency)
        private val accountCircleView: ImageView =
            itemView.findViewById(R.id.circleImageOne)
        private val accountInfoView: TextView =
            itemView.findViewById(R.id.infoAboutAccount)
        private val amountCircleView: ImageView =
            itemView.findViewById(R.id.circleImageTwo)
        private val amountInfoView: TextView =
            itemView.findViewById(R.id.infoAboutAmount)
        private val transactionsCircleView: ImageView =
            itemView.findViewById(R.id.circleImageThree)
        private val transactionsInfoView: TextView =
            itemView.findViewById(R.id.infoAboutTransactions)

        /**
         * Each flag sets visibility in both branches, so a recycled row that earlier showed a
         * granted consent is hidden again. For example, accountConsent=false makes circleImageOne
         * and infoAboutAccount GONE, which collapses their space instead of leaving a gap.
         */
        fun bind(item: SingleConsent) {
            accountNumberView.text = item.iban
            accountCurrencyView.text = item.currency
            if(item.accountConsent) {
                accountCircleView.visibility = View.VISIBLE
                accountInfoView.visibility = View.VISIBLE
            }else {
                accountCircleView.visibility = View.GONE
                accountInfoView.visibility = View.GONE
            }

            // balancesConsent drives the amount marker and text pair.
            if(item.balancesConsent) {
                amountCircleView.visibility = View.VISIBLE
                amountInfoView.visibility = View.VISIBLE
            }else {
                amountCircleView.visibility = View.GONE
                amountInfoView.visibility = View.GONE
            }

            if(item.transactionsConsent) {
                transactionsCircleView.visibility = View.VISIBLE
                transactionsInfoView.visibility = View.VISIBLE
            }else {
                transactionsCircleView.visibility = View.GONE
                transactionsInfoView.visibility = View.GONE
            }
        }
    }

    override fun onBindViewHolder(holder: MyViewHolder, i: Int) {
        val item = getItem(i)
        holder.bind(item)
    }

    /**
     * When a payload is present, it is only cast to List, which throws for any other type, and the
     * row is not rebound. An empty payload list falls through to the full bind.
     */
    override fun onBindViewHolder(holder: MyViewHolder, i: Int, payloads: MutableList<Any?>) {
        val payload = payloads.firstOrNull()
        if (payload != null) {
            payload as List<*>
        }else super.onBindViewHolder(holder, i, payloads)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself. Passing the parent still
     * applies its layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): MyViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_single_consent_data_preview, parent, false)
        return MyViewHolder(root)
    }
}
