/*
 * Shows predefined payment templates in a RecyclerView, each with a title and an icon rendered
 * from a Base64-encoded SVG carried in the item's paymentPurpose. It uses the same two-type scheme
 * as the other template adapter: loaded rows and shimmer placeholders, where an Int payload
 * changes only the background. For loaded rows, bind posts the icon load onto the icon view.
 * loadSvgIcon then decodes and renders the SVG at a fixed 24dp square and hands it to Glide. A tap
 * forwards the item to PredefinedTemplateInterface.
 */
package pridevo.com.mhbklik.ui.screens.paymentreceiver.adapter

import android.graphics.drawable.PictureDrawable
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.caverock.androidsvg.SVG
import com.facebook.shimmer.ShimmerFrameLayout
import com.pridevo.hbklik.R
import java.io.ByteArrayInputStream
import pridevo.com.mhbklik.data.models.main.templates.DomesticAndForeignMappedObject

class PredefinedTemplateAdapter(
    private val predefinedListener: PredefinedTemplateInterface,
) : ListAdapter<DomesticAndForeignMappedObject, RecyclerView.ViewHolder>(MyTemplatesDiffUtils()) {

    interface PredefinedTemplateInterface {
        fun onPredefinedTemplateSelected(item: DomesticAndForeignMappedObject)
    }

    /**
     * Decodes the Base64 text to bytes, parses them with AndroidSVG, renders the result to a
     * Picture and wraps it in a PictureDrawable for display.
     */
    fun loadSvgIcon(base64Svg: String, imageView: ImageView) {
        try {
            val decodedString = Base64.decode(base64Svg, Base64.DEFAULT)
            val svg = SVG.getFromInputStream(ByteArrayInputStream(decodedString))
            val drawable = PictureDrawable(svg.renderToPicture())
            val desiredSizeDp = 24 // 24dp
            val density = imageView.resources.displayMetrics.density
            // Converts dp to px with rounding: at density 2.75, 24 * 2.75 + 0.5 = 66.5, which
            // truncates to 66 px; at density 3 it gives 72 px.
            val desiredSizePx = (desiredSizeDp * density + 0.5f).toInt()

            // Width and height are forced to the same pixel size, whatever the item layout
            // declares for the icon.
            imageView.layoutParams.width = desiredSizePx
            imageView.layoutParams.height = desiredSizePx

            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            // Glide receives the ready drawable and skips both disk and memory caches, so each
            // bind shows a fresh render, faded in with a cross-fade.
            Glide.with(imageView.context)
                .load(drawable)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
        } catch (e: Exception) {
            // Any failure, such as invalid Base64 or an unparsable SVG, is only logged and leaves
            // the image view as it was.
            e.printStackTrace()
        }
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
        when (holder) {
            is ViewHolderTemplatesShimmer -> holder.startShimmer(item)
            is MyTemplatesAdapterViewHolder -> holder.bind(item)
            else -> throw RuntimeException()
        }
    }

    // onBindViewHolder with a background resource passed as payload
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is read and must be an Int drawable resource id; without one, the
        // base adapter runs the full bind.
        val payload = payloads.firstOrNull() as Int?
        if (payload != null) {
            when (holder) {
                is MyTemplatesAdapterViewHolder -> holder.setItemBackground(payload)
                is ViewHolderTemplatesShimmer -> holder.setItemBackground(payload)
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Loaded rows use the single predefined-template layout, while placeholders share the
        // three-template shimmer layout.
        return when (viewType) {
            555 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.predefined_template_single_item, parent, false)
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

        private val titleView: TextView =
            itemView.findViewById(R.id.predifined_template_receiver_single_item_title)
        private val iconView: ImageView =
            itemView.findViewById(R.id.predifined_template_receiver_single_item_icon)

        fun bind(item: DomesticAndForeignMappedObject) {
            // Posting to the icon view queues the SVG load to run on the main thread after this
            // bind returns.
            iconView.post {
                val iconWidth = iconView.width
                val iconHeight = iconView.height
                // A null paymentPurpose is passed as an empty string, and any decode or parse
                // error is caught inside loadSvgIcon.
                loadSvgIcon(item.paymentPurpose ?: "", iconView)
            }
            titleView.text = item.title
            // The listener is set again on every bind so a recycled view reports the item it now
            // shows.
            itemView.setOnClickListener {
                predefinedListener.onPredefinedTemplateSelected(item)
            }
        }

        fun setItemBackground(resId: Int) {
            // Reached from the payload path; it replaces only the row background with the given
            // drawable resource.
            itemView.background = ContextCompat.getDrawable(itemView.context, resId)
        }
    }

    inner class ViewHolderTemplatesShimmer(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val shimmerLayout: ShimmerFrameLayout =
            itemView.findViewById(R.id.templates_shimmer_layout)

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
