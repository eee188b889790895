/*
 * Holds one exchange-rate row as three mutable, unparsed strings.
 */
package pridevo.com.mhbklik.data.models.exchangeratedt

data class ExchangeRateDT(
    var acronym: String,
    var euro: String,
    var value: String
)
