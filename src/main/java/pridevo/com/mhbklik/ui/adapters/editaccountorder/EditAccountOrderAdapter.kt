/*
 * Shows a list of AccountOrderObj entries, one row each, with the account status, the amount and
 * the account number. The amount and currency go through Utils.formatCurrencyAmountOrRaw, and the
 * row shows the text it returns. The adapter keeps the list it was built with. The item count and
 * every bind read that list directly, and the adapter has no method to replace it.
 */
package pridevo.com.mhbklik.ui.adapters.editaccountorder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.aa_dt.AccountOrderObj
import pridevo.com.mhbklik.util.Utils

class EditAccountOrderAdapter(private val context: Context, private val accountDTList: List<AccountOrderObj>): RecyclerView.Adapter<EditAccountOrderAdapter.AccountDtViewHolder>() {
    override fun onBindViewHolder(holder: AccountDtViewHolder, position: Int) {
        holder.bind(accountDTList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountDtViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.account_order_item, parent, false)
        return AccountDtViewHolder(inflatedView)
    }

    /**
     * Read on each layout pass, so the row count follows the current size of the list that was
     * passed in.
     */
    override fun getItemCount(): Int {
        return accountDTList.size
    }

    inner class AccountDtViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        private val statusView: TextView = itemView.findViewById(R.id.edit_account_order_item_account_status)
        private val amountView: TextView = itemView.findViewById(R.id.edit_account_order_item_account_amount)
        private val numberView: TextView = itemView.findViewById(R.id.edit_account_order_item_account_number)

        fun bind(accountDT: AccountOrderObj){
            statusView.text = accountDT.accountStatus
            // Amount and currency are passed as they are, and the returned text is shown
            // unchanged.
            amountView.text = Utils.formatCurrencyAmountOrRaw(
                accountDT.accountAmount,
                accountDT.accountCurrency
            )
            numberView.text = accountDT.accountNumber
        }
    }
}
