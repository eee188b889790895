package pridevo.com.mhbklik.ui.adapters.dt_transaction_auth

import androidx.recyclerview.widget.DiffUtil
import pridevo.com.mhbklik.data.models.aa_dt.dt_login.DTPushTransactionUI

class TransAuthDiffUtilCallback : DiffUtil.ItemCallback<DTPushTransactionUI>() {

    override fun areItemsTheSame(oldItem: DTPushTransactionUI, newItem: DTPushTransactionUI): Boolean {
        // Identity is requestId, or mbuOobTransId when requestId is null. Two items with both ids
        // null count as the same item.
        return (oldItem.requestId ?: oldItem.mbuOobTransId) == (newItem.requestId ?: newItem.mbuOobTransId)
    }

    override fun areContentsTheSame(oldItem: DTPushTransactionUI, newItem: DTPushTransactionUI): Boolean {
        return oldItem == newItem
    }

    // A change of the loading flags alone goes to the row as a list payload (updatePayloads);
    // any other change rebinds the row.
    override fun getChangePayload(oldItem: DTPushTransactionUI, newItem: DTPushTransactionUI): Any? {
        // Gives the old item the new loading flags. If the result equals the new item, nothing
        // else changed.
        val onlyLoading = oldItem.copy(isRejectLoading = newItem.isRejectLoading, isAcceptLoading = newItem.isAcceptLoading) == newItem
        return if (onlyLoading) listOf(newItem) else null
    }
}
