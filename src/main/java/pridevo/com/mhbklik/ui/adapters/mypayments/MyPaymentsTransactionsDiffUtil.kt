/*
 * Tells ListAdapter which rows persist: only the very same object counts as the same item, and
 * contents are compared with equals, so fresh but equal objects are handled as removals plus
 * insertions.
 */
package pridevo.com.mhbklik.ui.adapters.mypayments

import androidx.recyclerview.widget.DiffUtil
import pridevo.com.mhbklik.data.models.main.payments.LMBMyPaymentsTransaction

class MyPaymentsTransactionsDiffUtil : DiffUtil.ItemCallback<LMBMyPaymentsTransaction>() {
    override fun areItemsTheSame(
        oldItem: LMBMyPaymentsTransaction,
        newItem: LMBMyPaymentsTransaction
    ): Boolean {
        return oldItem === newItem
    }

    override fun areContentsTheSame(
        oldItem: LMBMyPaymentsTransaction,
        newItem: LMBMyPaymentsTransaction
    ): Boolean {
        return oldItem == newItem
    }
}
