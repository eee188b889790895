/*
 * Displays a list of DTPushTransactionUI items as rows that show a payment service provider name,
 * and passes a tapped row's item to a ConsentGroupInterface listener. ListAdapter compares list
 * updates with ConsentGroupDiffUtilCallback. onCreateViewHolder inflates each row, and
 * MyViewHolder.bind fills in its title and click handler.
 */
package pridevo.com.mhbklik.ui.screens.dt_transactions_consent.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.pridevo.hbklik.R

import pridevo.com.mhbklik.data.models.aa_dt.dt_login.DTPushTransactionUI

class ConsentGroupAdapter(private val listener: ConsentGroupInterface) :
    ListAdapter<DTPushTransactionUI, ConsentGroupAdapter.MyViewHolder>(ConsentGroupDiffUtilCallback()) {

    override fun onBindViewHolder(holder: MyViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is checked. With none, the base class passes the call to the
        // two-argument onBindViewHolder, which does a full bind.
        val payload = payloads.firstOrNull()
        when (val tmpPayload = payload) {
            null -> super.onBindViewHolder(holder, position, payloads)
            else -> {
                // A non-null payload is expected to be a list of changes; no partial update is applied
                val changes = tmpPayload as List<*>
            }
        }
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val transaction = getItem(position)
        holder.bind(transaction)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_group_consent, parent, false)
        return MyViewHolder(view)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView = itemView.findViewById<TextView>(R.id.consentGroupTitle)

        fun bind(transaction: DTPushTransactionUI) {
            with(itemView) {
                // Missing notification data, or a null or empty provider name, shows the localized
                // unknown-provider text instead.
                titleView.text = if (transaction.psd2NotificationData?.nazivPruziteljaUsluge.isNullOrEmpty())
                    context.getString(R.string.unknown_payment_service_provider) else
                    transaction.psd2NotificationData?.nazivPruziteljaUsluge

                // The listener is set again on every bind, so a recycled row reports the item it
                // currently shows.
                this.setOnClickListener {
                    listener.onConsentGroupSelected(transaction)
                }
            }
        }
    }

    interface ConsentGroupInterface {
        fun onConsentGroupSelected(transaction: DTPushTransactionUI)
    }

}
