/*
 * Shows a list of ExchangeRateDT entries as rows of acronym, euro and value text. Each row picks
 * its background from its place in the list, so that the rows together look like one rounded card.
 * The list size is read both for the count and for choosing the shape.
 */
package pridevo.com.mhbklik.ui.adapters.exchangeratedt

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.exchangeratedt.ExchangeRateDT

class ExchangeRateDTRVAdapter(private val context: Context, private val exchangeRateList: List<ExchangeRateDT>): RecyclerView.Adapter<ExchangeRateDTRVAdapter.MyViewHolder>() {

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(exchangeRateList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflatedView = LayoutInflater.from(context).inflate(R.layout.item_exchange_rate_dt, parent, false)
        return MyViewHolder(inflatedView)
    }

    override fun getItemCount(): Int {
        return exchangeRateList.size
    }

    inner class MyViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private var acronymView: TextView = itemView.findViewById(R.id.item_exchange_rate_dt_rv_acronym)
        private var euroView: TextView = itemView.findViewById(R.id.item_exchange_rate_dt_rv_euro)
        private var valueView: TextView = itemView.findViewById(R.id.item_exchange_rate_dt_rv_value)

        /**
         * Branch order matters. With one item, position 0 is also the last position, so the size
         * check must come first to get corners on all sides. For a list of 3: position 0 gets the
         * top shape, position 1 plain white, position 2 the bottom shape.
         */
        fun bind(item: ExchangeRateDT, position: Int) {
            when {
                exchangeRateList.size == 1 -> {
                    itemView.background = itemView.context.getDrawable(R.drawable.shape_dt_rect_white_12_rad)
                }
                position == 0 -> {
                    itemView.background = itemView.context.getDrawable(R.drawable.shape_dt_rect_white_top_12_rad)
                }
                position == exchangeRateList.size - 1 -> {
                    itemView.background = itemView.context.getDrawable(R.drawable.shape_dt_rect_white_bottom_12_rad)
                }
                else -> {
                    // Middle rows also set their background explicitly. A recycled view would
                    // otherwise keep the rounded shape from its earlier position.
                    itemView.setBackgroundColor(itemView.resources.getColor(R.color.colorWhite))
                }
            }

            acronymView.text = item.acronym
            euroView.text = item.euro
            valueView.text = item.value
        }
    }
}
