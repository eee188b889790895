package pridevo.com.mhbklik.ui.adapters.nationalpayments

import androidx.recyclerview.widget.DiffUtil
import pridevo.com.mhbklik.data.models.main.accounts.LMBAccountTransactionObject

class MyCardsDiffUtilCallback : DiffUtil.ItemCallback<LMBAccountTransactionObject>() {

    override fun areItemsTheSame(oldItem: LMBAccountTransactionObject, newItem: LMBAccountTransactionObject): Boolean {
        return oldItem.viewHolderType == newItem.viewHolderType && oldItem.accountId == newItem.accountId && oldItem.transactionType == newItem.transactionType
    }

    override fun areContentsTheSame(oldItem: LMBAccountTransactionObject, newItem: LMBAccountTransactionObject): Boolean {
        return oldItem == newItem
    }
}
