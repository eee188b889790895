package pridevo.com.mhbklik.ui.adapters.mytemplates

import androidx.recyclerview.widget.DiffUtil
import pridevo.com.mhbklik.data.models.mytemplates.TemplateType

class TemplateDiffUtilCallback : DiffUtil.ItemCallback<TemplateType>() {

    override fun areItemsTheSame(oldItem: TemplateType, newItem: TemplateType): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: TemplateType, newItem: TemplateType): Boolean {
        return oldItem == newItem
    }

    // The pager page gets the new template list as its payload (updateTemplates).
    override fun getChangePayload(oldItem: TemplateType, newItem: TemplateType): Any {
        return newItem.templates
    }
}
