/*
 * One account's consent row, made of its IBAN, its currency and three independent consent flags.
 */
package pridevo.com.mhbklik.ui.screens.dt_single_transactions_consent

data class SingleConsent(
    val iban: String,
    val currency: String,
    val accountConsent: Boolean,
    val balancesConsent: Boolean,
    val transactionsConsent: Boolean
)
