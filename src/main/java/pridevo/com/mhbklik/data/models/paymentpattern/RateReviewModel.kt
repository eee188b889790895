/*
 * Holds one payment entry for review, pairing a checked flag and Android drawable icon with text
 * fields for title, date, amount and type.
 */
package pridevo.com.mhbklik.data.models.paymentpattern

import android.graphics.drawable.Drawable

/**
 * Only isPayed has a default, true, so callers may omit it; every other field must be passed.
 */
data class RateReviewModel(
        var paymentChecked: Boolean,
        var paymentTitle: String,
        var paymentDate: String,
        var paymentIcon: Drawable,
        var paymentAmount:String,
        var paymentType: String,
        var isPayed: Boolean = true
)
