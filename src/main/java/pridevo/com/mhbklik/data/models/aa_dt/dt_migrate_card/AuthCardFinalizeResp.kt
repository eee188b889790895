package pridevo.com.mhbklik.data.models.aa_dt.dt_migrate_card

import com.google.gson.annotations.SerializedName

/**
 * Gson can still leave the non-null String fields null when the JSON omits them, despite the
 * Kotlin types.
 */
data class AuthCardFinalizeResp(
    @SerializedName("unmappedDabarFields")
    val unmappedDabarFields: Any?, // Pode ser null

    @SerializedName("serviceUrl")
    val serviceUrl: String,

    @SerializedName("userId")
    val userId: String
)
