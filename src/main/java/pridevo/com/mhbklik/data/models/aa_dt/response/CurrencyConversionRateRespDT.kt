package pridevo.com.mhbklik.data.models.aa_dt.response

/**
 * Result of a currency conversion quote: the converted amount, the rate used and the fee with its
 * currency.
 */
data class CurrencyConversionRateRespDT(
    val convertedAmount: String?,
    val exchangeRate: Double?,
    val fee: Double?,
    val feeCurrency: String?
)
