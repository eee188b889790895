/*
 * Shows expense types as rows in a bottom-sheet list, using the currency-chooser row layout.
 * Tapping a row sends the row's displayed description to the ChosenExpenseType listener. Entries
 * arrive as List<Any> and are cast when each row is bound, so every entry must be an
 * ExpenseTypeGetDT.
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
import pridevo.com.mhbklik.data.models.ExpenseTypeGetDT

class ListOfExpenseTypesBottomSheetAdapter(
    private val context: Context,
    private val expenseTypes: List<Any>,
    private val expenseTypeListener: ChosenExpenseType
) : RecyclerView.Adapter<ListOfExpenseTypesBottomSheetAdapter.ViewHolder>() {

    interface ChosenExpenseType {
        fun onExpenseTypeChosen(expenseType: String)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val title: TextView = itemView.findViewById(R.id.dt_item_choose_currency_title)
        val selectedIcon: ImageView = itemView.findViewById(R.id.dt_item_choose_currency_is_selected_icon)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // If an entry is not an ExpenseTypeGetDT, this cast throws ClassCastException while
        // binding.
        val type = expenseTypes[position] as ExpenseTypeGetDT
        holder.title.text = type.getExpenseTypeDescription()

        // Each bind sets a new click listener, so a recycled holder reports its current row, not
        // the one it showed before.
        holder.itemView.setOnClickListener {
            // The listener receives the text the row displays, read when the row is tapped, rather
            // than the model object.
            val selectedType = holder.title.text.toString()

            expenseTypeListener.onExpenseTypeChosen(selectedType)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.dt_item_choose_currency, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = expenseTypes.size
}
