/*
 * Shows the user's cards as checkable rows, each with a name, account number and an image from the
 * CMS entry whose title matches, or shimmer placeholders while data loads. getItemViewType picks
 * 888 for a card row and 999 for anything else, onCreateViewHolder inflates the layout for that
 * type, and onBindViewHolder fills the card row or starts the shimmer. The adapter reads cardList
 * and cmsCardList directly, so whoever changes those lists must notify the adapter. Checkbox taps
 * go to OnCardClickListener with the position and card model.
 */
package pridevo.com.mhbklik.ui.adapters.visadirect

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.pridevo.hbklik.R

import pridevo.com.mhbklik.data.models.aa_dt.CmsCardDT
import pridevo.com.mhbklik.data.models.aa_dt.cards.CardViewPagerModel

class VisaDirectCardAdapter(
    private val clickListener: OnCardClickListener,
    private val cardList: MutableList<CardViewPagerModel>,
    private val cmsCardList: MutableList<CmsCardDT>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Base64.decode throws IllegalArgumentException on malformed text, which the catch in
     * onBindViewHolder handles, and BitmapFactory returns null for bytes that are not a decodable
     * image, which leaves the ImageView empty.
     */
    fun decodeImage(encodedString: String): Bitmap? {
        val decodedBytes = Base64.decode(encodedString, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
    }

    override fun getItemViewType(position: Int): Int {
        // Only typeViewHolder 888 shows a card; every other value, e.g. 0 or 667, becomes 999 and
        // shows the shimmer row.
        return if (cardList[position].typeViewHolder != 888) 999 else 888
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyViewHolder) {
            holder.titleText.text = cardList[position].cardName
            holder.numberText.text = cardList[position].cardAccountNumber
            // The checked state is taken from the model on every bind because the checkbox view is
            // reused across rows; the click only reports the tap, and isChecked is not changed in
            // this adapter.
            holder.checkBox.isChecked = cardList[position].isChecked
            holder.checkBox.setOnClickListener {
                clickListener.onCardClick(position, cardList[position])
            }

            try {
                // The card is matched to a CMS entry by title, ignoring case, so "My Card" matches
                // "MY CARD"; first throws NoSuchElementException when no title matches, and the
                // catch below then clears the image.
                val cmsCard = cmsCardList.first {
                    it.getmTitle().equals(
                        cardList[position].cardName,
                        ignoreCase = true
                    )
                }
                val encodedImage: String = cmsCard.getmImage()

                val decodedImage: Bitmap? =
                    decodeImage(encodedImage)

                holder.cardImage.setImageBitmap(decodedImage)
            } catch (e: Exception) {
                // no matching CMS card or no image: the card shows no image
                holder.cardImage.setImageBitmap(null)
            }

        } else if (holder is ShimmerCardsViewHolder) {
            holder.startShimmer()
        } else {
            throw RuntimeException()
        }
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            888 -> {
                MyViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_visa_direct_card_item,
                        parent,
                        false
                    )
                )
            }
            999 -> {
                ShimmerCardsViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_visa_direct_card_item_shimmer,
                        parent,
                        false
                    )
                )
            }
            else -> {
                throw RuntimeException()
            }
        }
    }

    /**
     * The count is cardList's size, so shimmer placeholders in the list count as rows too.
     */
    override fun getItemCount() = cardList.size



    /**
     * Views are looked up once in init and exposed read-only, so onBindViewHolder can refill them
     * each time the holder is reused.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var cardImage: ImageView
            private set
        var titleText: TextView
            private set
        var numberText: TextView
            private set
        var checkBox: AppCompatCheckBox
            private set
        private var cardContainer: ConstraintLayout

        init {
            cardContainer = itemView.findViewById(R.id.item_visa_direct_card_constraint)
            cardImage =
                itemView.findViewById(R.id.item_google_pay_dialog_card_image_visa)
            titleText =
                itemView.findViewById(R.id.item_google_pay_dialog_card_title_visa)
            numberText =
                itemView.findViewById(R.id.item_google_pay_dialog_card_number_text_visa)
            checkBox =
                itemView.findViewById(R.id.checkbox_visa)
        }
    }

    inner class ShimmerCardsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val shimmerLayout: ShimmerFrameLayout =
            itemView.findViewById(R.id.visa_direct_shimmer_layout)

        fun startShimmer() {
            shimmerLayout.startShimmer()
        }
    }



    interface OnCardClickListener {
        fun onCardClick(position: Int, cardModel: CardViewPagerModel)
    }
}
