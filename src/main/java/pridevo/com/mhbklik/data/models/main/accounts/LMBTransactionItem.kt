/*
 * Read-only display row for one transaction: text fields plus a Drawable icon that may be null.
 */
package pridevo.com.mhbklik.data.models.main.accounts

import android.graphics.drawable.Drawable

data class LMBTransactionItem (
    val transactionTitle: String,
    val transactionDate: String,
    val transactionIcon: Drawable?,
    val transactionAmount: String,
    val transactionType: String
)
