/*
 * Shows a row of text tabs with one highlighted at a time. selectedPosition is shared by all view
 * holders and starts at 0, so the first tab is highlighted before any click. Each bind compares it
 * with the holder's adapter position to set or clear the white rounded background. A click marks
 * the old and new positions as changed so both rebind, then reports the tab's text to
 * SecondTabClickedInterface.
 */
package pridevo.com.mhbklik.ui.screens.main.dtpayments.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.pridevo.hbklik.R

class DTMYPaymentsSecondTabsAdapter(
    private val tabs: List<String>,
    private val listener: SecondTabClickedInterface
) :
    RecyclerView.Adapter<DTMYPaymentsSecondTabsAdapter.ViewHolder>() {

    interface SecondTabClickedInterface {
        fun onTabClicked(tab: String)
    }

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {

        /**
         * bind replaces this listener with one that calls onClick and then the listener, so this
         * one only applies until the first bind.
         */
        init {
            itemView.setOnClickListener(this)
        }

        /**
         * The root of the inflated item layout must be a TextView, or this cast throws.
         */
        private val tv: TextView = itemView as TextView

        fun bind(item: String) {
            tv.text = item
            if (selectedPosition == adapterPosition)
                itemView.background = ContextCompat.getDrawable(itemView.context, R.drawable.shape_dt_rect_white_6_rad)
            else
                itemView.background = null

            itemView.setOnClickListener {
                onClick(itemView)
                listener.onTabClicked(item)
            }
        }

        // refreshes the previously selected tab and the newly selected one
        override fun onClick(view: View) {
            // This must run before the assignment because it needs the old index. Rebinding
            // happens later, so with tab 0 selected and tab 2 clicked, tab 0 rebinds without the
            // highlight and tab 2 with it.
            notifyItemChanged(selectedPosition)
            selectedPosition = adapterPosition

            notifyItemChanged(selectedPosition)
        }
    }
    private var selectedPosition = 0
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(tabs[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemsFragmentView = LayoutInflater.from(parent.context)
            .inflate(R.layout.dt_my_payments_tab_item, parent, false)
        return ViewHolder(itemsFragmentView)
    }

    override fun getItemCount(): Int {
        return tabs.size
    }

}
