/*
 * Shows a list of DTUserIdList entries as rows carrying the user id and its description, and
 * passes a tap on a row to the UserAccountsInterface given to the constructor. The rows come from
 * the list handed to ListAdapter, which compares old and new lists with
 * UserAccountsDiffUtilCallback. A bind with no payload goes through bind. A bind carrying a
 * payload goes to bindPayloads with the payload's DTUserIdList elements instead.
 */
package pridevo.com.mhbklik.ui.adapters.dt_user_accounts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.aa_dt.dt_login.DTUserIdList

class DTUserAccountsAdapter(private val listener: UserAccountsInterface): ListAdapter<DTUserIdList, DTUserAccountsAdapter.MyViewHolder>(
    UserAccountsDiffUtilCallback()){

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    /**
     * Only the first payload is read. With none, super falls back to the two-argument
     * onBindViewHolder. Otherwise it is cast to a list, and any element that is not a DTUserIdList
     * is dropped.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int, payloads:  MutableList<Any>) {
        val payload = payloads.firstOrNull()
        if (payload == null) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            holder.bindPayloads((payload as List<*>).filterIsInstance<DTUserIdList>())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.dt_item_user_account, parent, false)
        return MyViewHolder(inflatedView)
    }

    /**
     * Inner, so the holder can reach the adapter's listener from its click handler.
     */
    inner class MyViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private var nameView: TextView = itemView.findViewById(R.id.name)
        private var subNameView: TextView = itemView.findViewById(R.id.subName)
        private var profileIcon: ImageView = itemView.findViewById(R.id.profileIcn)
        private var rightArrow: ImageView = itemView.findViewById(R.id.rightArrow)

        fun bind(item: DTUserIdList, position: Int) {
            nameView.text = item.userId
            subNameView.text = item.description

            // Each bind sets a new listener, so a recycled row reports the item it now shows, not
            // the one it showed before.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onItemClick(item, v)
                }
            })
        }

        fun bindPayloads(item: List<DTUserIdList>) {

        }

        private fun onItemClick(item: DTUserIdList, v: View?) {
            listener.onAccountSelected(item)
        }
    }

    interface UserAccountsInterface {
        fun onAccountSelected(dtUserIdList: DTUserIdList)
    }
}
