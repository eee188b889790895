/*
 * Shows payment templates in a RecyclerView, as either a full-width template row or a shimmer
 * placeholder depending on each item's typeViewHolder. getItemViewType picks the view type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills it in.
 * Both switches must cover the same two types, or a RuntimeException is thrown. Tapping a loaded
 * row hands its item to the TemplateInterface passed in. A partial update carrying an Int payload
 * only swaps the row background and does not rebind.
 */
package pridevo.com.mhbklik.ui.screens.paymentreceiver.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.pridevo.hbklik.R
import java.util.Locale
import pridevo.com.mhbklik.data.models.main.templates.DomesticAndForeignMappedObject
import pridevo.com.mhbklik.util.Utils

/**
 * Items and change detection come from ListAdapter with MyTemplatesDiffUtil, so the list is
 * supplied through submitList rather than held here.
 */
class PaymentsChooseReceiverTemplateAdapter(
    private val listener: TemplateInterface,
) : ListAdapter<DomesticAndForeignMappedObject, RecyclerView.ViewHolder>(MyTemplatesDiffUtil()) {

    /**
     * Implemented by the hosting screen, which receives the whole mapped object of the tapped row.
     */
    interface TemplateInterface {
        fun onTemplateSelected(item: DomesticAndForeignMappedObject)
    }

    // 555 is a loaded template, every other type is shown as a shimmer placeholder (777)
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).typeViewHolder) {
            555 -> 555
            else -> 777
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The holder class follows from the view type chosen in getItemViewType, so the else
        // branch is reached only if onCreateViewHolder returns some other holder.
        when (holder) {
            is ViewHolderTemplatesShimmer -> holder.startShimmer(item)
            is MyTemplatesAdapterViewHolder -> holder.bind(item)
            else -> throw RuntimeException()
        }
    }

    // onBindViewHolder with a background resource passed as payload
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is read, and it must be an Int drawable resource id; an empty
        // payload list gives null and falls through to a full bind.
        val payload = payloads.firstOrNull() as Int?
        if (payload != null) {
            when (holder) {
                is MyTemplatesAdapterViewHolder -> holder.setItemBackground(payload)
                is ViewHolderTemplatesShimmer -> holder.setItemBackground(payload)
            }
        } else {
            // With no payload, the base adapter forwards to the two-argument onBindViewHolder,
            // which does the full bind.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            555 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.new_payment_template_full_width_rv_item, parent, false)
                MyTemplatesAdapterViewHolder(view)
            }

            777 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.three_templates_new_payment_shimmer_layout, parent, false)
                ViewHolderTemplatesShimmer(view)
            }

            else -> throw RuntimeException()
        }
    }

    inner class MyTemplatesAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val titleView: TextView = itemView.findViewById(R.id.dt_pattern_title_tv_recycler_view)
        private val iconView: TextView = itemView.findViewById(R.id.dt_pattern_tv_icon_recycler_view)

        fun bind(item: DomesticAndForeignMappedObject) {
            titleView.text = item.title
            // The icon shows the title's first character upper-cased with Locale.ROOT, so "rent"
            // gives "R"; the title must be non-empty for first() to succeed.
            iconView.text = item.title.first().toString().uppercase(Locale.ROOT)
            // The index derived from colorCustomization selects the gradient drawable drawn behind
            // the initial.
            val colorIndex = Utils.getColorIndex(item.colorCustomization)
            iconView.background = ContextCompat.getDrawable(
                itemView.context,
                Utils.getTemplateGradientRes(colorIndex)
            )
            val colorRes = item.colorCustomization
            // The listener is set again on every bind so a recycled view reports the item it
            // currently shows.
            itemView.setOnClickListener {
                listener.onTemplateSelected(item)
            }
        }

        /**
         * Reached from the payload path; it replaces only the row background with the given
         * drawable resource.
         */
        fun setItemBackground(resId: Int) {
            itemView.background = ContextCompat.getDrawable(itemView.context, resId)
        }
    }

    inner class ViewHolderTemplatesShimmer(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val shimmerLayout: ShimmerFrameLayout = itemView.findViewById(R.id.templates_shimmer_layout)

        /**
         * Starts the placeholder animation without reading the item.
         */
        fun startShimmer(item: DomesticAndForeignMappedObject) {
            shimmerLayout.startShimmer()
        }

        fun setItemBackground(resId: Int) {
            itemView.background = ContextCompat.getDrawable(itemView.context, resId)
        }
    }
}
