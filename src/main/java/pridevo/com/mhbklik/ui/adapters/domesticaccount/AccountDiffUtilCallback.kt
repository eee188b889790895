/*
 * Tells DiffUtil how to compare payment transaction-type rows: rows match by id and match in
 * content by title and transaction list. When content differs, the new transaction list becomes
 * the change payload.
 */
package pridevo.com.mhbklik.ui.adapters.domesticaccount

import androidx.recyclerview.widget.DiffUtil

import pridevo.com.mhbklik.data.models.main.payments.LMBMyPaymentsTransactionType

class AccountDiffUtilCallback : DiffUtil.ItemCallback<LMBMyPaymentsTransactionType>() {

    override fun areItemsTheSame(oldItem: LMBMyPaymentsTransactionType, newItem: LMBMyPaymentsTransactionType): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: LMBMyPaymentsTransactionType, newItem: LMBMyPaymentsTransactionType): Boolean {
        return oldItem.transactionTitle == newItem.transactionTitle &&
                oldItem.transactions == newItem.transactions
    }

    /**
     * DiffUtil asks for this only when the ids match but the contents differ. The payload handed
     * to a payload-aware bind is the new transaction list.
     */
    override fun getChangePayload(oldItem: LMBMyPaymentsTransactionType, newItem: LMBMyPaymentsTransactionType): Any? {
        return newItem.transactions
    }

}
