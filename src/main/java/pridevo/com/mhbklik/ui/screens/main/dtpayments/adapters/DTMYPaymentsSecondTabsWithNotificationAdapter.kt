/*
 * Shows a row of tabs, each with a title and a small notification circle, with one tab highlighted
 * at a time. selectedPosition is shared by all holders and starts at 0. bind highlights the holder
 * whose adapter position matches it and shows the circle only for items whose hasNotification is
 * true. A click refreshes the old and new tabs, then passes only the tab's title to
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

class DTMYPaymentsSecondTabsWithNotificationAdapter(
    private val tabs: List<SecondTabObj>,
    private val listener: SecondTabClickedInterface
) :
    RecyclerView.Adapter<DTMYPaymentsSecondTabsWithNotificationAdapter.ViewHolder>() {

    interface SecondTabClickedInterface {
        fun onTabClicked(tab: String)
    }

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {

        init {
            // bind overwrites this listener, so clicks after the first bind go through the lambda
            // there.
            itemView.setOnClickListener(this)
        }

        /**
         * Both views must exist in the notification item layout; findViewById on a missing id
         * fails this non-null declaration.
         */
        private val tv: TextView = itemView.findViewById(R.id.dt_tab_text)
        private val tvCircle: TextView = itemView.findViewById(R.id.notification_circle)

        fun bind(item: SecondTabObj) {
            tv.text = item.title
            if (selectedPosition == adapterPosition)
                itemView.background = ContextCompat.getDrawable(itemView.context, R.drawable.shape_dt_rect_white_6_rad)
            else
                itemView.background = null

            itemView.setOnClickListener {
                onClick(itemView)
                // Only the title is reported, so two tabs with the same title look the same to the
                // listener.
                listener.onTabClicked(item.title)
            }

            // INVISIBLE rather than GONE keeps the circle's space, so the titles stay in place
            // whether or not a notification is shown.
            if (item.hasNotification) tvCircle.visibility = View.VISIBLE
            else tvCircle.visibility = View.INVISIBLE

        }

        // refreshes the previously selected tab and the newly selected one
        override fun onClick(view: View) {
            // The old index is read before the assignment. With tab 1 selected and tab 3 clicked,
            // both positions rebind and only tab 3 keeps the white background.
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
            .inflate(R.layout.dt_my_payments_tab_notification_item, parent, false)
        return ViewHolder(itemsFragmentView)
    }

    override fun getItemCount(): Int {
        return tabs.size
    }

}
