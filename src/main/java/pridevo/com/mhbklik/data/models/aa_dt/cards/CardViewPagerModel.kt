/*
 * Card data for display, with mutable check and default flags.
 */
package pridevo.com.mhbklik.data.models.aa_dt.cards

import com.pridevo.hbklik.R

data class CardViewPagerModel(
    val typeViewHolder: Int,
    var cardId: String,
    var cardCurrency: String,
    val cardAmount: String,
    val cardName: String,
    val cardAccountNumber: String,
    val cardImage: Int,
    val cardTokenized: Boolean = false,
    var isChecked: Boolean = false,
    var isDefault: Boolean = false
) {
    /**
     * Placeholder of the given view type with blank strings, the card_porto_montenegro image and
     * every flag false.
     */
    constructor(typeViewHolder: Int) : this(
            typeViewHolder, "", "", "", "", "", R.drawable.card_porto_montenegro, false, false
    )
}
