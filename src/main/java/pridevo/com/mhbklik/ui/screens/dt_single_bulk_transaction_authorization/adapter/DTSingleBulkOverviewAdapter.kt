/*
 * Shows SingleBulkOverviewUI items in a RecyclerView, with one bulk-payment row layout per holder,
 * and lets ListAdapter diff list updates through BulkOverviewDiffUtilCallBack. Each holder looks
 * up its four text views once, when it is created. Binding first goes through the payload
 * overload, which falls back to the full bind when no payload is attached.
 */
package pridevo.com.mhbklik.ui.screens.dt_single_bulk_transaction_authorization.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.ui.screens.dt_single_bulk_transaction_authorization.SingleBulkOverviewUI

class DTSingleBulkOverviewAdapter :
    ListAdapter<SingleBulkOverviewUI, DTSingleBulkOverviewAdapter.MyViewHolder>(
        BulkOverviewDiffUtilCallBack()
    ) {

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView =
            itemView.findViewById(R.id.dt_lmb_standard_account_last_pending_payment_title)
        private val amountView: TextView =
            itemView.findViewById(R.id.dt_lmb_standard_account_last_pending_payment_amount)
        private val dateView: TextView =
            itemView.findViewById(R.id.dt_lmb_standard_account_last_pending_payment_date)
        private val typeView: TextView =
            itemView.findViewById(R.id.dt_lmb_standard_account_last_pending_payment_type)

        fun bind(item: SingleBulkOverviewUI) {

        }
    }

    /**
     * A non-null first payload takes the partial path. That path only casts the payload to List,
     * which throws if it is anything else, and leaves the views as they are. With no payloads, the
     * base call routes to the two-argument onBindViewHolder.
     */
    override fun onBindViewHolder(holder: MyViewHolder, i: Int, payloads: MutableList<Any>) {
        val payload = payloads.firstOrNull()
        if (payload != null) {
            payload as List<*>
        }
        else super.onBindViewHolder(holder, i, payloads)
    }

    override fun onBindViewHolder(holder: MyViewHolder, i: Int) {
        val item = getItem(i)
        holder.bind(item)
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself. The parent is still passed
     * so that the row's layout params are resolved against it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): MyViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.dt_item_my_payments_payment_bulk, parent, false)
        return MyViewHolder(root)
    }
}
