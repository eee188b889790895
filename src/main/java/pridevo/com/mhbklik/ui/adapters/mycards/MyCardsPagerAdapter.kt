package pridevo.com.mhbklik.ui.adapters.mycards

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.aa_dt.CmsCardDT
import pridevo.com.mhbklik.data.models.aa_dt.cards.CardViewPagerModel
import pridevo.com.mhbklik.util.Utils

/**
 * Pages of the cards tab: one card each (its CMS picture when a CMS card carries the card's name,
 * else the card type's picture; number, name and available amount). The lists are the fragment's
 * own, so it refreshes the pager with notifyDataSetChanged.
 */
class MyCardsPagerAdapter(
    private val listener: OnCardClickListener,
    private val context: Context,
    private val cards: List<CardViewPagerModel>,
    private val cmsCards: List<Any>
) : RecyclerView.Adapter<MyCardsPagerAdapter.ViewHolder>() {

    interface OnCardClickListener {
        fun openCardDetails(position: Int, cardId: String, cardCurrency: String)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val image: ImageView = itemView.findViewById(R.id.item_bank_card_background)
        private val number: TextView = itemView.findViewById(R.id.item_bank_card_card_number)
        private val amount: TextView = itemView.findViewById(R.id.item_bank_card_date)
        private val name: TextView = itemView.findViewById(R.id.item_bank_card_customer_name)

        fun bind(card: CardViewPagerModel, position: Int) {
            number.text = card.cardAccountNumber
            name.text = card.cardName
            amount.text = Utils.formatCurrencyAmountOrRaw(card.cardAmount, card.cardCurrency)
            // Runs on every bind. The first CmsCardDT whose title equals the card name, ignoring
            // case, wins; other element types and null titles never match.
            val cms = cmsCards.filterIsInstance<CmsCardDT>().firstOrNull { it.getmTitle() != null && it.getmTitle().equals(card.cardName, ignoreCase = true) }
            // Text Base64 cannot decode yields null instead of throwing, and decodeByteArray
            // returns null for bytes that are not an image. Either way the card type's picture is
            // shown. Nothing is cached, so decoding repeats on each bind.
            val bitmap = cms?.getmImage()?.let { runCatching { Base64.decode(it, Base64.DEFAULT) }.getOrNull() }
                ?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
            if (bitmap != null) image.setImageBitmap(bitmap) else image.setImageResource(card.cardImage)
            // The click reports the position captured at bind time. It stays current only because
            // notifyDataSetChanged rebinds every page.
            itemView.setOnClickListener { listener.openCardDetails(position, card.cardId, card.cardCurrency) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bank_card, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(cards[position], position)
    }

    /**
     * The page count follows cards only; cmsCards may be longer or empty.
     */
    override fun getItemCount(): Int = cards.size
}
