package pridevo.com.mhbklik.ui.adapters.mypermanentaccount

import androidx.recyclerview.widget.DiffUtil
import pridevo.com.mhbklik.data.models.mypermanentaccount.AutomatedPaymentsMappedObject

class MyTemplatesDiffUtil : DiffUtil.ItemCallback<AutomatedPaymentsMappedObject>() {

    override fun areItemsTheSame(oldItem: AutomatedPaymentsMappedObject, newItem: AutomatedPaymentsMappedObject): Boolean {
        return oldItem.viewHolderType == newItem.viewHolderType && oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: AutomatedPaymentsMappedObject, newItem: AutomatedPaymentsMappedObject): Boolean {
        return oldItem == newItem
    }
}
