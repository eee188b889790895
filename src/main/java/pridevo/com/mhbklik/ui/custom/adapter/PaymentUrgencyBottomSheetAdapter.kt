/*
 * Lists payment urgency options as text rows in a bottom sheet, using the currency-chooser row
 * layout. The tapped option's text goes to a ChosenPaymentUrgency listener as a String. Options
 * arrive as List<Any>, and each one must be a CharSequence.
 */
package pridevo.com.mhbklik.ui.custom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pridevo.hbklik.R

class PaymentUrgencyBottomSheetAdapter(
    private val context: Context,
    private val urgencyOptions: List<Any>,
    private val urgencyListener: ChosenPaymentUrgency
) : RecyclerView.Adapter<PaymentUrgencyBottomSheetAdapter.ViewHolder>() {

    interface ChosenPaymentUrgency {
        fun onUrgencyChosen(urgency: String)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val title: TextView = itemView.findViewById(R.id.dt_item_choose_currency_title)
        val selectedIcon: ImageView = itemView.findViewById(R.id.dt_item_choose_currency_is_selected_icon)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast runs on each bind, so a non-CharSequence option fails here with
        // ClassCastException.
        val item = urgencyOptions[position] as CharSequence
        holder.title.text = item

        // Rebinding replaces the click listener, so a recycled holder reports the text it shows
        // now.
        holder.itemView.setOnClickListener {
            // The text is read from the view on tap, so the listener gets the displayed option
            // unchanged.
            val selectedItem = holder.title.text.toString()
            urgencyListener.onUrgencyChosen(selectedItem)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.dt_item_choose_currency, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = urgencyOptions.size
}
