/*
 * Shows each TemplateType as one page, and each page holds its own list of templates driven by a
 * MyTemplatesAdapter. A full bind picks the page's empty state, then hands the page's templates to
 * the inner list while keeping its scroll state. A payload bind treats the first payload as a new
 * template list and updates only the inner list and empty state. isFiltered decides which of two
 * empty states an empty page shows.
 */
package pridevo.com.mhbklik.ui.adapters.mytemplates

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.pridevo.hbklik.R

import pridevo.com.mhbklik.data.models.main.templates.DomesticAndForeignMappedObject
import pridevo.com.mhbklik.data.models.mytemplates.TemplateType
import pridevo.com.mhbklik.util.BottomPaddingDecoration
import pridevo.com.mhbklik.util.Utils

class MyTemplatesPagerAdapter(
    private val context: Context,
    private val listener: MyTemplatesAdapter.TemplateInterface,
    // Whether the page at this position is narrowed by filters, so that its being empty means no
    // result rather than no templates.
    private val isFiltered: (Int) -> Boolean = { false }
) : ListAdapter<TemplateType, MyTemplatesPagerAdapter.MyTemplatesViewHolder>(
    TemplateDiffUtilCallback()
) {

    // This one field is shared by every page. Bind overwrites it with the current scroll state and
    // keeps the old value when the list has no layout manager.
    private var layoutState: Parcelable? = null

    override fun onBindViewHolder(
        holder: MyTemplatesPagerAdapter.MyTemplatesViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        holder.bind(item, position)
    }

    override fun onBindViewHolder(
        holder: MyTemplatesPagerAdapter.MyTemplatesViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The payload is cast to a List, and filterIsInstance drops any element that is not a
        // template. With no payload, super runs the full bind.
        val payload = payloads.firstOrNull()

        if (payload != null) {
            holder.updateTemplates((payload as List<*>).filterIsInstance<DomesticAndForeignMappedObject>())
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyTemplatesViewHolder {
        // The row is inflated with the context given to the adapter, not with the parent's
        // context.
        val view = LayoutInflater
            .from(context)
            .inflate(
                R.layout.item_template_viewpager_layout,
                parent,
                false
            )

        return MyTemplatesViewHolder(view)
    }

    inner class MyTemplatesViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        private val emptyStateNoTemplates: MaterialCardView =
            itemView.findViewById(R.id.my_templates_no_templates_empty_state)
        private val emptyStateImage: ImageView =
            emptyStateNoTemplates.findViewById(R.id.upcoming_payments_empty_state_image_view)
        private val emptyStateFirstText: TextView =
            emptyStateNoTemplates.findViewById(R.id.upcoming_payments_empty_state_first_text)
        private val emptyStateSecondText: TextView =
            emptyStateNoTemplates.findViewById(R.id.upcoming_payments_empty_state_second_text)
        private val searchResultText: TextView =
            itemView.findViewById(R.id.search_result_text_view)
        /**
         * Each page gets its own inner adapter, created on first use. All of them share the outer
         * listener, so clicks and load-more requests reach the same host.
         */
        private val adapter: MyTemplatesAdapter by lazy { MyTemplatesAdapter(listener) }
        private val recyclerView: RecyclerView =
            itemView.findViewById(R.id.item_template_viewpager_recycler_view)

        init {
            try {
                // 166 dp is converted to pixels as bottom padding for the list. Any exception is
                // swallowed, so the holder is still made without that padding.
                recyclerView.addItemDecoration(BottomPaddingDecoration(Utils.dpToPx(166, context).toInt()))
            } catch (e: Exception) {
            }
        }

        /**
         * Three cases: empty and filtered shows the no-result texts plus the search hint; empty
         * and unfiltered shows the template placeholder texts; a page with templates hides both.
         * isFiltered is called with this holder's current adapter position.
         */
        private fun updateEmptyState(item: TemplateType) {
            // An empty filtered page shows the no-result texts and the search hint; an empty page
            // without filters shows the place for the user's templates.
            if (item.templates.isEmpty() && isFiltered(bindingAdapterPosition)) {
                emptyStateNoTemplates.visibility = View.VISIBLE
                searchResultText.visibility = View.VISIBLE
                emptyStateImage.setImageResource(R.drawable.search_no_result_empty_state)
                emptyStateFirstText.text = itemView.context.getString(R.string.no_result)
                emptyStateSecondText.text =
                    itemView.context.getString(R.string.poku_aj_ponovo_sa_drugim_nazivom_ili_filterima)
            } else if (item.templates.isEmpty()) {
                emptyStateNoTemplates.visibility = View.VISIBLE
                searchResultText.visibility = View.GONE
                emptyStateFirstText.text =
                    itemView.context.getString(R.string.place_for_your_templates)
                emptyStateSecondText.text =
                    itemView.context.getString(R.string.templates_are_predefined_long_text)
            } else {
                emptyStateNoTemplates.visibility = View.GONE
                searchResultText.visibility = View.GONE
            }
        }

        /**
         * Order matters here. The scroll state is saved before the list is attached and submitted,
         * then restored afterwards, so replacing the list does not lose the scroll position.
         */
        fun bind(item: TemplateType, position: Int) {
            updateEmptyState(item)
            layoutState = recyclerView.layoutManager?.onSaveInstanceState() ?: layoutState
            recyclerView.adapter = adapter
            adapter.submitList(item.templates)
            recyclerView.layoutManager?.onRestoreInstanceState(layoutState)
        }

        /**
         * A null list is ignored. The TemplateType built here exists only to feed
         * updateEmptyState, which reads only templates. The scroll state is neither saved nor
         * restored on this path.
         */
        fun updateTemplates(templates: List<DomesticAndForeignMappedObject>?) {
            templates?.let {
                updateEmptyState(TemplateType("", it))
                adapter.submitList(it)
            }
        }
    }
}
