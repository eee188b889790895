/*
 * Shows a paged list of templates in three row kinds, chosen by each item's typeViewHolder: a
 * template row with title and coloured initial, a progress row, and a shimmer placeholder. Clicks
 * and reaching the progress row are reported through TemplateInterface. A payload bind reads the
 * first payload as a drawable resource id and repaints the row background instead of binding it
 * again.
 */
package pridevo.com.mhbklik.ui.adapters.mytemplates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.pridevo.hbklik.R

import java.util.Locale

import pridevo.com.mhbklik.data.models.main.templates.DomesticAndForeignMappedObject
import pridevo.com.mhbklik.util.Utils

class MyTemplatesAdapter(
    private val listener: TemplateInterface
) : ListAdapter<DomesticAndForeignMappedObject, RecyclerView.ViewHolder>(MyTemplatesDiffUtil()) {



    /**
     * The values 555 and 1111 pass through, and any other value, for example 0, becomes 777, the
     * shimmer placeholder. So every type returned here has a branch in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item.typeViewHolder) {
            555 -> 555
            1111 -> 1111
            else -> 777
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Each holder class here matches the one that onCreateViewHolder made for the item's view
        // type.
        when (holder) {
            is MyTemplatesAdapterViewHolder -> holder.bind(item)
            is ViewHolderProgressBar -> holder.onBind()
            is ViewHolderTemplatesShimmer -> holder.bind(item)
            else -> throw RuntimeException()
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        // The cast expects an Int drawable resource id as the first payload. With no payload, the
        // call falls back to super, which runs the full two-argument bind.
        val color = payloads.firstOrNull() as Int?
        if (color != null) {
            when (holder) {
                is MyTemplatesAdapterViewHolder -> holder.updateBackground(color)
                is ViewHolderProgressBar -> holder.onPayload()
                is ViewHolderTemplatesShimmer -> holder.updateBackground(color)
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder

        // Each type from getItemViewType inflates its own layout. Any other number throws.
        when (viewType) {
            555 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.dt_new_pattern_item_recylcer_view,
                    parent,
                    false
                )
                holder = MyTemplatesAdapterViewHolder(view)
            }
            777 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.templates_smaller_margin_shimmer_layout,
                    parent,
                    false
                )
                holder = ViewHolderTemplatesShimmer(view)
            }
            1111 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.progress_bar_layout,
                    parent,
                    false
                )
                holder = ViewHolderProgressBar(view)
            }
            else -> throw(RuntimeException())
        }
        return holder
    }

    inner class MyTemplatesAdapterViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        private val titleView: TextView = itemView.findViewById(R.id.dt_pattern_title_tv_recycler_view)
        private val iconView: TextView = itemView.findViewById(R.id.dt_pattern_tv_icon_recycler_view)

        fun bind(item: DomesticAndForeignMappedObject) {
            titleView.text = item.title
            // The title must not be empty, because first() throws on an empty string. Locale.ROOT
            // keeps the uppercased initial the same on every device locale.
            iconView.text = item.title.first().toString().uppercase(Locale.ROOT)

            // Utils maps colorCustomization to an index and then to a gradient drawable, which
            // becomes the background of the icon only.
            val colorIndex = Utils.getColorIndex(item.colorCustomization)
            val colorResource = Utils.getTemplateGradientRes(colorIndex)
            iconView.background = ContextCompat.getDrawable(itemView.context, colorResource)


            val colorFilter = item.colorCustomization

            // The listener is set again on each bind, so a recycled row reports the item it
            // currently shows.
            itemView.setOnClickListener {
                onItemClick(this@MyTemplatesAdapter, item, it)
            }
        }

        /**
         * This repaints the whole row, not just the icon that bind paints.
         */
        fun updateBackground(colorRes: Int) {
            itemView.background = ContextCompat.getDrawable(itemView.context, colorRes)
        }
    }

    /**
     * The click goes to the adapter's listener with the bound item.
     */
    private fun onItemClick(
        adapter: MyTemplatesAdapter,
        item: DomesticAndForeignMappedObject,
        view: View?
    ) {
        adapter.listener.onTemplateClick(item)
    }

    inner class ViewHolderProgressBar(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        private val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar_layout)

        /**
         * The position is read at bind time. Each time the last row is bound again, onLoadMore is
         * called again. For example, with 21 rows the progress row at index 20 triggers it.
         */
        fun onBind() {
            val position = bindingAdapterPosition

            // The progress row is the last one; reaching it requests the next page.
            if (position == itemCount - 1) {
                listener.onLoadMore()
            }
        }

        fun onPayload() {

        }
    }

    inner class ViewHolderTemplatesShimmer(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        private val shimmerLayout: ShimmerFrameLayout =
            itemView.findViewById(R.id.templates_shimmer_layout)

        /**
         * The placeholder ignores the item and only starts its shimmer animation.
         */
        fun bind(item: DomesticAndForeignMappedObject) {
            shimmerLayout.startShimmer()
        }

        fun updateBackground(colorRes: Int) {
            itemView.background = ContextCompat.getDrawable(itemView.context, colorRes)
        }
    }

    /**
     * These callbacks go to the host: onTemplateClick with the tapped item, and onLoadMore when
     * the progress row is bound.
     */
    interface TemplateInterface {
        fun onTemplateClick(item: DomesticAndForeignMappedObject)
        fun onLoadMore()
    }
}
