package pridevo.com.mhbklik.data.models.aa_dt.dt_migrate_card

import com.google.gson.annotations.SerializedName

data class AuthCardInitReq(
    @SerializedName("cardDigits")
    val cardDigits: String,

    @SerializedName("expirationDate")
    val expirationDate: String,

    @SerializedName("identificationNumber")
    val identificationNumber: String,

    @SerializedName("phoneNumber")
    val phoneNumber: String
)
