package pridevo.com.mhbklik.ui.adapters.mytemplates

import androidx.recyclerview.widget.DiffUtil
import pridevo.com.mhbklik.data.models.main.templates.DomesticAndForeignMappedObject

class MyTemplatesDiffUtil : DiffUtil.ItemCallback<DomesticAndForeignMappedObject>() {

    override fun areItemsTheSame(oldItem: DomesticAndForeignMappedObject, newItem: DomesticAndForeignMappedObject): Boolean {
        return oldItem.typeViewHolder == newItem.typeViewHolder && oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: DomesticAndForeignMappedObject, newItem: DomesticAndForeignMappedObject): Boolean {
        return oldItem == newItem
    }
}
