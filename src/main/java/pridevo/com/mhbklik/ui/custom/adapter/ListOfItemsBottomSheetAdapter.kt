/*
 * Shows plain text entries as rows in a bottom-sheet list, using the same row layout as the
 * currency chooser. When a row is tapped, its text goes to a ChosenPaymentPurpose listener as a
 * String. Each entry of the List<Any> must be a CharSequence; it is cast when the row is bound.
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

class ListOfItemsBottomSheetAdapter(
    private val context: Context,
    private val items: List<Any>,
    private val paymentPurposeListener: ChosenPaymentPurpose
) : RecyclerView.Adapter<ListOfItemsBottomSheetAdapter.ViewHolder>() {

    interface ChosenPaymentPurpose {
        fun onPaymentPurposeChosen(expenseType: String)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val title: TextView = itemView.findViewById(R.id.dt_item_choose_currency_title)
        val selectedIcon: ImageView = itemView.findViewById(R.id.dt_item_choose_currency_is_selected_icon)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // An entry that is not a CharSequence makes this cast throw ClassCastException during
        // binding.
        val item = items[position] as CharSequence
        holder.title.text = item

        // Every bind replaces the click listener, so a recycled holder does not report text from
        // its earlier position.
        holder.itemView.setOnClickListener {
            // The text is read from the view when the row is tapped, so the listener gets exactly
            // what the row shows.
            val selectedItem = holder.title.text.toString()
            paymentPurposeListener.onPaymentPurposeChosen(selectedItem)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.dt_item_choose_currency, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = items.size
}
