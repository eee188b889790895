/*
 * Tells DiffUtil how rows of PermanentAccountType change: rows match by id and stay unchanged only
 * when id, title and account list are all equal. A changed row hands over its new account list as
 * the change payload.
 */
package pridevo.com.mhbklik.ui.adapters.mypermanentaccount

import androidx.recyclerview.widget.DiffUtil

import pridevo.com.mhbklik.data.models.mypermanentaccount.PermanentAccountType

class TemplateDiffUtilCallback : DiffUtil.ItemCallback<PermanentAccountType>() {

    override fun areItemsTheSame(
        oldItem: PermanentAccountType,
        newItem: PermanentAccountType
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: PermanentAccountType,
        newItem: PermanentAccountType
    ): Boolean {
        return oldItem.id == newItem.id && oldItem.permanentAccountTitle == newItem.permanentAccountTitle &&
            oldItem.permanentAccounts == newItem.permanentAccounts
    }

    override fun getChangePayload(
        oldItem: PermanentAccountType,
        newItem: PermanentAccountType
    ): Any {
        // Only the new account list goes out as the payload, so a receiving adapter can update the
        // nested accounts without a full rebind.
        return newItem.permanentAccounts
    }
}
