/*
 * Gson request body carrying a user id and an access token, sent as otpAccessToken.
 */
package pridevo.com.mhbklik.data.models.aa_dt.requests

import com.google.gson.annotations.SerializedName

data class DTDoLogonReq(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("otpAccessToken")
    val accessToken: String,
)
