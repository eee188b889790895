/*
 * Holds one payment's details as six mutable strings with no defaults, so even its paid state is
 * text rather than a Boolean.
 */
package pridevo.com.mhbklik.data.models.paymentpattern

data class RateDetailsModel (
        var isPayed: String,
        var paymentDate: String,
        var paymentTime: String,
        var paymentDesc: String,
        var paymentId: String,
        var paymentCardNum: String
)
