package pridevo.com.mhbklik.data.models.aa_dt.dt_migrate_card

import com.google.gson.annotations.SerializedName

/**
 * Request body for finalizing card authentication; transactionId should come from
 * AuthCardInitResp.
 */
data class AuthCardFinalizeReq(
    @SerializedName("otpValue")
    val otpValue: String,

    @SerializedName("transactionId")
    val transactionId: String
)
