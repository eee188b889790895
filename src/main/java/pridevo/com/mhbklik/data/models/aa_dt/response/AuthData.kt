/*
 * Gson response model for an authentication result: access and refresh tokens, a hardware-token
 * flag, error text and a success flag.
 */
package pridevo.com.mhbklik.data.models.aa_dt.response

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so keys missing from the JSON come through as null.
 */
data class AuthData(
    @SerializedName("accessToken")
    val accessToken: String?,
    @SerializedName("refreshToken")
    val refreshToken: String?,
    @SerializedName("hardwareToken")
    val hardwareToken: Boolean?,
    @SerializedName("errorMessage")
    val errorMessage: String?,
    @SerializedName("success")
    val success: Boolean?,
)
