package pridevo.com.mhbklik.data.models.aa_dt.response

import com.google.gson.annotations.SerializedName

/**
 * Logon response: the tokens in authData, the user's profile and limits in clientData.
 */
data class DTDoLogonResp(
    @SerializedName("authData")
    val authData: AuthData?,
    @SerializedName("clientData")
    val clientData: ClientData?,
)
