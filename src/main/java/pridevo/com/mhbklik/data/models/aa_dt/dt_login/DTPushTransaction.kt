/*
 * Carries one push transaction's fields. Every property is nullable, so an instance can hold any
 * subset of them. DTPushTransactionUI copies each of these fields one-to-one.
 */
package pridevo.com.mhbklik.data.models.aa_dt.dt_login

/**
 * Data class semantics give equality, hashCode and copy over all twelve properties.
 */
data class DTPushTransaction(
    val type: String?,
    val userIdList: List<DTUserIdList>?,
    val otpAccessToken:String?,
    val deviceSerialNumber:String?,
    val transaction: DTTransaction?,
    val mbuOobTransId:String?,
    val requestId: String?,
    val paymentAuthorisationData: PaymentAuthorizationData?,
    val bulkPaymentAuthorisationData: BulkPaymentAuthorisationData?,
    val psd2NotificationData: GlobalPSD2?,
    val visaDirectAuthorisationData: VisaDirectAuthorisationData?,
    val message: String?
)
