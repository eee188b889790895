/*
 * Data for one benefits entry; only title and subtitle are reassignable.
 */
package pridevo.com.mhbklik.data.models.main.payments

data class LMBBenefits(
        var benefitsTitle: String,
        var benefitsSubtitle: String,
        val benefitsHelperText: String,
        val benefitsBackgroundRes: Int
)
