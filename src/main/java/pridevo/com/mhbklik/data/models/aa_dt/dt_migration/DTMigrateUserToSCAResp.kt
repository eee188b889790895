package pridevo.com.mhbklik.data.models.aa_dt.dt_migration

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a default, so missing JSON keys read as null; unmappedDabarFields
 * nests maps of untyped values.
 */
data class DTMigrateUserToSCAResp(

    @SerializedName("unmappedDabarFields") val unmappedDabarFields: Map<String, Map<String, Any>>? = null,
    @SerializedName("inviteCode") val inviteCode: String? = null,
    @SerializedName("serviceUrl") val serviceUrl: String? = null,
    @SerializedName("userId") val userId: String? = null
)
