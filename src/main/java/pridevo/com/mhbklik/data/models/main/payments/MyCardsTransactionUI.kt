/*
 * Holds one card transaction ready for display, pairing its text and amount fields with an
 * optional icon drawable.
 */
package pridevo.com.mhbklik.data.models.main.payments

import android.graphics.drawable.Drawable
import com.pridevo.hbklik.R

/**
 * Payer, recipient and description default to empty text, and the background defaults to a white
 * rectangle drawable resource.
 */
data class MyCardsTransactionUI(
    val id: String,
    val transactionType: String,
    val date: String,
    val currencyDate: String?,
    val currency: String?,
    val amount: Double?,
    val sourceAccountNumber: String?,
    val payerName: String = "",
    val recipientName: String = "",
    val description: String? = "",
    val backgroundRes: Int? = R.drawable.shape_dt_rect_white,
    val transactionIcon: Drawable?
)
