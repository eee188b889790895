package pridevo.com.mhbklik.ui.adapters.dt_user_accounts

import androidx.recyclerview.widget.DiffUtil
import pridevo.com.mhbklik.data.models.aa_dt.dt_login.DTUserIdList

class UserAccountsDiffUtilCallback : DiffUtil.ItemCallback<DTUserIdList>() {

    override fun areItemsTheSame(oldItem: DTUserIdList, newItem: DTUserIdList): Boolean {
        // Rows match by userId alone, so two rows with null ids count as the same row.
        return oldItem.userId == newItem.userId
    }

    override fun areContentsTheSame(oldItem: DTUserIdList, newItem: DTUserIdList): Boolean {
        return oldItem == newItem
    }

    // The adapter binds a list payload through bindPayloads instead of a full bind.
    override fun getChangePayload(oldItem: DTUserIdList, newItem: DTUserIdList): Any {
        // DiffUtil asks only for rows whose contents changed. Since this always returns a payload,
        // a changed row never gets a full rebind.
        return listOf(newItem)
    }
}
