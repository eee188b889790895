package pridevo.com.mhbklik.data.models.aa_dt.dt_migrate_card

import com.google.gson.annotations.SerializedName

/**
 * Its transactionId is the one to send back in AuthCardFinalizeReq.
 */
data class AuthCardInitResp(
    @SerializedName("unmappedDabarFields")
    val unmappedDabarFields: Any?, // Pode ser null

    @SerializedName("transactionId")
    val transactionId: String
)
