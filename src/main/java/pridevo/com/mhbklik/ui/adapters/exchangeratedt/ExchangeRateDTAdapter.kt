/*
 * Builds an outer list where each item holds its own nested RecyclerView of exchange rates. Each
 * entry is a pair, and only its second part, the list of ExchangeRateDT, is used here. Each bind
 * creates a new ExchangeRateDTRVAdapter for that list and attaches it to the item's nested
 * RecyclerView.
 */
package pridevo.com.mhbklik.ui.adapters.exchangeratedt

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.exchangeratedt.ExchangeRateDT

class ExchangeRateDTAdapter(private val context: Context, private val exchangeRateList: List<Pair<String, List<ExchangeRateDT>?>>): RecyclerView.Adapter<ExchangeRateDTAdapter.MyViewHolder>() {

    /**
     * Shared by all holders and replaced on every bind, so it points to the adapter of the item
     * bound most recently.
     */
    private var rvAdapter: ExchangeRateDTRVAdapter? = null

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The String half of the pair is not read here.
        holder.bind(exchangeRateList[position].second as List<ExchangeRateDT>, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflatedView = LayoutInflater.from(context).inflate(R.layout.item_exchange_rate_dt_view_pager, parent, false)
        return MyViewHolder(inflatedView)
    }

    override fun getItemCount(): Int {
        return exchangeRateList.size
    }

    inner class MyViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private var rateRecyclerView: RecyclerView = itemView.findViewById(R.id.item_exchange_rate_dt_view_pager_rv)

        /**
         * Returns the result of notifyDataSetChanged, which is Unit, or null if rvAdapter is null.
         */
        fun bind(item: List<ExchangeRateDT>, position: Int): Unit? {
            rvAdapter = ExchangeRateDTRVAdapter(itemView.context, item)
            rateRecyclerView.adapter = rvAdapter
            return rvAdapter?.notifyDataSetChanged()
        }
    }
}
