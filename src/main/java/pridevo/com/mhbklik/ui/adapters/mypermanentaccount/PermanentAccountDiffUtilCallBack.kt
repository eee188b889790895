/*
 * Tells DiffUtil how to compare permanent account objects in the pager list. The same id counts as
 * the same row, and a change in name or type list counts as changed content. For a changed row,
 * the new type list becomes the payload that PermanentAccountFirstPagerAdapter uses to update its
 * inner pager without a full bind.
 */
package pridevo.com.mhbklik.ui.adapters.mypermanentaccount

import androidx.recyclerview.widget.DiffUtil
import pridevo.com.mhbklik.data.models.mypermanentaccount.PermanentAccountObject

class PermanentAccountDiffUtilCallBack : DiffUtil.ItemCallback<PermanentAccountObject>() {
    override fun areContentsTheSame(
        oldItem: PermanentAccountObject,
        newItem: PermanentAccountObject
    ): Boolean {
        return oldItem.name == newItem.name &&
                oldItem.permanentAccountTypes == newItem.permanentAccountTypes
    }

    override fun areItemsTheSame(
        oldItem: PermanentAccountObject,
        newItem: PermanentAccountObject
    ): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * DiffUtil calls this only when areItemsTheSame is true and areContentsTheSame is false.
     */
    override fun getChangePayload(
        oldItem: PermanentAccountObject,
        newItem: PermanentAccountObject
    ): Any? {
        return newItem.permanentAccountTypes
    }
}
