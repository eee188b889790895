/*
 * Pairs the push transaction fields with a required Transaction and two loading flags for accept
 * and reject. The secondary constructor copies all twelve DTPushTransaction fields and leaves both
 * flags false. Every property is a val, so a flag can change only by making a new instance, for
 * example through copy.
 */
package pridevo.com.mhbklik.data.models.aa_dt.dt_login

import com.fennevio.ia.service.transaction.Transaction

/**
 * Unlike DTPushTransaction, tx is non-null, so no instance exists without a Transaction. requestId
 * comes after visaDirectAuthorisationData here, which differs from its position in the source
 * class.
 */
data class DTPushTransactionUI(
    val type: String?,
    val userIdList: List<DTUserIdList>?,
    val otpAccessToken:String?,
    val deviceSerialNumber:String?,
    val transaction: DTTransaction?,
    val mbuOobTransId:String?,
    val tx: Transaction,
    val paymentAuthorisationData: PaymentAuthorizationData?,
    val bulkPaymentAuthorisationData: BulkPaymentAuthorisationData?,
    val psd2NotificationData: GlobalPSD2?,
    val visaDirectAuthorisationData: VisaDirectAuthorisationData?,
    val requestId: String?,
    val message: String?,
    /** True while reject is in progress. */
    val isRejectLoading: Boolean = false,
    /** True while accept is in progress. */
    val isAcceptLoading: Boolean = false
    ) {
    /**
     * Arguments are passed by position, so their order must match the primary constructor.
     * requestId and message are both String?, so swapping them would still compile. The omitted
     * flags default to false, so a freshly built instance shows neither accept nor reject as
     * loading.
     */
    constructor(transObject: DTPushTransaction, tx: Transaction):this(
        transObject.type,
        transObject.userIdList,
        transObject.otpAccessToken,
        transObject.deviceSerialNumber,
        transObject.transaction,
        transObject.mbuOobTransId,
        tx,
        transObject.paymentAuthorisationData,
        transObject.bulkPaymentAuthorisationData,
        transObject.psd2NotificationData,
        transObject.visaDirectAuthorisationData,
        transObject.requestId,
        transObject.message
    )
}
