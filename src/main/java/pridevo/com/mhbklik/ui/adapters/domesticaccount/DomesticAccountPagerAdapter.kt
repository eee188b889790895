/*
 * Shows account summaries as RecyclerView pages, inflating one account-details card per list
 * entry. The list is typed List<*>, and each entry is cast to LMBAccountItem when it is bound, so
 * an element of any other type throws ClassCastException at bind time. Each view holder keeps the
 * available-amount field's original text and background, so a recycled card can get them back
 * after showing the card-number variant.
 */
package pridevo.com.mhbklik.ui.adapters.domesticaccount

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pridevo.hbklik.R

import pridevo.com.mhbklik.data.models.main.accounts.LMBAccountItem

class DomesticAccountPagerAdapter(
    private val context: Context, private val accountList: List<*>
) : RecyclerView.Adapter<DomesticAccountPagerAdapter.MyViewHolder>() {

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = accountList[position] as LMBAccountItem
        holder.bind(item, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val view: View = layoutInflater.inflate(R.layout.item_account_viewpager_account_details, parent, false)

        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return accountList.size
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var amountText = itemView.findViewById<TextView>(R.id.item_viewpager_account_details_amount)
        private var cardNameText = itemView.findViewById<TextView>(R.id.item_viewpager_account_details_card_name)
        private var availableAmountText = itemView.findViewById<TextView>(R.id.item_viewpager_account_details_amount_available)
        /**
         * These are captured when the holder is created, before any bind changes them. The else
         * branch of bind restores them, so a holder that last showed item 2 looks like the layout
         * again.
         */
        private val defaultAvailableText = availableAmountText.text
        private val defaultAvailableBackground = availableAmountText.background


        fun bind(item: LMBAccountItem, position: Int) {
            // Only accountItemId 2 shows the card name and gets a fixed card-number text with its
            // background removed. Other items hide the card name and get back the layout's
            // original text and background.
            when (item.accountItemId) {
                2 -> {
                    cardNameText.visibility = View.VISIBLE
                    availableAmountText.text = "5200 32** **** 4567"
                    availableAmountText.background = null
                }
                else -> {
                    cardNameText.visibility = View.GONE
                    availableAmountText.text = defaultAvailableText
                    availableAmountText.background = defaultAvailableBackground
                }
            }

            // This is set for every item, whichever branch ran above.
            amountText.text = item.currentAmount
        }
    }

}
