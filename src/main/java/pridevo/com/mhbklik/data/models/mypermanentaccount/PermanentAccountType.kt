/*
 * Groups automated payment rows under a title; id defaults to zero.
 */
package pridevo.com.mhbklik.data.models.mypermanentaccount

data class PermanentAccountType(
    val permanentAccountTitle: String,
    val permanentAccounts: List<AutomatedPaymentsMappedObject>,
    val id: Int=0
)
