/*
 * Lists contacts to pick from, with shimmer placeholders and a progress bar row mixed into the
 * same list. Each VisaDirectContact's typeViewHolder picks the row: getItemViewType maps it to a
 * view type, onCreateViewHolder inflates the layout and onBindViewHolder dispatches on the holder
 * class. A contact row shows a photo loaded with Glide or, when there is none, the name's initial
 * on a coloured gradient. Tapping a contact row passes that contact to TemplateInterface.
 */
package pridevo.com.mhbklik.ui.adapters.visadirect

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.pridevo.hbklik.R

import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectContact
import pridevo.com.mhbklik.util.Utils

/**
 * The items come from the list given to submitList and are compared with
 * VisaDirectContactsDiffUtil.
 */
class VisaDirectContactsAdapter(
    private val templateListener: TemplateInterface,
    private val context: Context,
) : ListAdapter<VisaDirectContact, RecyclerView.ViewHolder>(VisaDirectContactsDiffUtil()) {

    /**
     * 555 is a contact row and 1111 a progress bar; every other value, e.g. 0, becomes 777, the
     * shimmer placeholder, so a contact must carry 555 to be shown as a contact.
     */
    override fun getItemViewType(position: Int): Int {
        val contact = getItem(position)
        return when {
            contact.typeViewHolder == 555 -> 555
            contact.typeViewHolder == 1111 -> 1111
            else -> 777
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val contact = getItem(position)
        when (holder) {
            is VisaDirectContactsAdapterViewHolder -> {
                holder.bind(contact)
            }

            is ViewHolderTemplatesShimmer -> {
                holder.startShimmer(contact)
            }

            is ViewHolderProgressBar -> {
                holder.postNoOp()
            }

            else -> throw RuntimeException()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            555 -> {
                VisaDirectContactsAdapterViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_visa_plus_contacts,
                        parent,
                        false
                    )
                )
            }
            777 -> {
                ViewHolderTemplatesShimmer(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.templates_smaller_margin_shimmer_layout,
                        parent,
                        false
                    )
                )
            }
            1111 -> {
                ViewHolderProgressBar(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.progress_bar_layout,
                        parent,
                        false
                    )
                )
            }

            else -> throw RuntimeException()
        }
    }



    inner class VisaDirectContactsAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val titleText =
            itemView.findViewById<TextView>(R.id.dt_pattern_title_tv_recycler_view)
        private val subtitleText =
            itemView.findViewById<TextView>(R.id.dt_pattern_title_tv_recycler_view_subtitle)
        private val iconText = itemView.findViewById<TextView>(R.id.dt_pattern_tv_icon_recycler_view)
        private val avatarImage = itemView.findViewById<ImageView>(R.id.image)
        private val iconImage = itemView.findViewById<ImageView>(R.id.icon)

        fun bind(contact: VisaDirectContact) {

            // INVISIBLE rather than GONE keeps the badge's space, so rows line up whether or not
            // the contact is marked isVisaDirect.
            iconImage.visibility = if (contact.isVisaDirect) View.VISIBLE else View.INVISIBLE

            titleText.text = contact.name ?: ""
            subtitleText.text = contact.phoneNumbers?.firstOrNull() ?: ""

            // A recycled holder can still have a Glide load running for its previous contact;
            // clearing that load and the drawable first keeps an old photo from appearing on this
            // row.
            Glide.with(avatarImage).clear(avatarImage)
            avatarImage.setImageDrawable(null)

            val photoUri = contact.photoUri

            // A null, empty or whitespace-only URI counts as no photo and takes the initial-badge
            // branch.
            if (!photoUri.isNullOrBlank()) {
                // PHOTO URI
                avatarImage.visibility = View.VISIBLE
                iconText.visibility = View.INVISIBLE

                Glide.with(avatarImage)
                    .load(photoUri)
                    .circleCrop()
                    .into(avatarImage)

            } else {
                // NO IMAGE

                avatarImage.visibility = View.GONE
                // The avatar is GONE in this branch, so the initial badge takes its place in the
                // layout.
                iconText.visibility = View.VISIBLE

                // The initial comes from the trimmed name, e.g. "  maria" gives "M"; a null, empty
                // or all-space name gives "?".
                val letter = contact.name
                    ?.trim()
                    ?.firstOrNull()
                    ?.uppercaseChar()
                    ?.toString()
                    ?: "?"

                iconText.text = letter

                // Utils.getColorIndex turns colorCustomization into an index, and
                // Utils.getTemplateGradientRes maps that index to the gradient drawable used
                // behind the initial.
                val colorIndex = Utils.getColorIndex(contact.colorCustomization)
                iconText.background =
                    ContextCompat.getDrawable(itemView.context, Utils.getTemplateGradientRes(colorIndex))
            }

            // A new listener is set on every bind and holds this bind's contact, so a recycled row
            // reports the contact it currently shows.
            itemView.setOnClickListener {
                templateListener.onContactSelected(contact)
            }
        }
    }

    inner class ViewHolderTemplatesShimmer(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val shimmerLayout: ShimmerFrameLayout =
            itemView.findViewById(R.id.templates_shimmer_layout)

        fun startShimmer(pattern: VisaDirectContact) {
            shimmerLayout.startShimmer()
        }
    }

    inner class ViewHolderProgressBar(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar_layout)

        private fun doNothing() {

        }

        fun postNoOp() {
            itemView.post {
                doNothing()
            }
        }
    }

    interface TemplateInterface {
        fun onContactSelected(contact: VisaDirectContact)
    }
}
