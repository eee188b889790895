/*
 * Shows the main row of tabs, with one highlighted at a time by an orange gradient background and
 * white text, while the others get no background and black text. selectedPosition is shared by all
 * holders and starts at 0, so the first tab is selected at first. Clicking a tab runs onClick to
 * refresh the old and new positions, then reports the tab's text to MainTabClickedInterface. The
 * item layout is the same one the second-row tabs use.
 */
package pridevo.com.mhbklik.ui.screens.main.dtpayments.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.pridevo.hbklik.R

class DTMyPaymentsMainTabAdapter(
    private val tabs: List<String>,
    private val listener: MainTabClickedInterface
) :
    RecyclerView.Adapter<DTMyPaymentsMainTabAdapter.ViewHolder>() {

    interface MainTabClickedInterface {
        fun onMainTabClicked(tab: String)
    }

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {

        /**
         * This listener is replaced in bind by one that calls onClick and then the listener.
         */
        init {
            itemView.setOnClickListener(this)
        }

        /**
         * The cast needs the root of dt_my_payments_tab_item to be a TextView.
         */
        private val tv: TextView = itemView as TextView

        fun bind(item: String) {
            tv.text = item
            // Both branches set the background and the text colour so a recycled view never keeps
            // another tab's styling.
            if (selectedPosition == adapterPosition) {
                itemView.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.shape_dt_rect_orange_gradient_6_rad)
                tv.setTextColor(itemView.resources.getColor(R.color.colorWhite))
            } else {
                itemView.background = null
                tv.setTextColor(itemView.resources.getColor(R.color.black))
            }

            itemView.setOnClickListener {
                onClick(itemView)
                listener.onMainTabClicked(item)
            }
        }

        // refreshes the previously selected tab and the newly selected one
        override fun onClick(view: View) {
            // With tab 0 selected and tab 1 clicked, position 0 is notified first, while
            // selectedPosition still holds it. Both then rebind against the new value, 1.
            notifyItemChanged(selectedPosition)
            selectedPosition = adapterPosition

            notifyItemChanged(selectedPosition)
        }
    }
    /**
     * Declared after the inner class but read by every ViewHolder through the outer instance.
     */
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
