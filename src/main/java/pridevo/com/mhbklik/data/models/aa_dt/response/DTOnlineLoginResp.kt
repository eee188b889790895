package pridevo.com.mhbklik.data.models.aa_dt.response

import com.google.gson.annotations.SerializedName
import pridevo.com.mhbklik.data.models.aa_dt.dt_login.DTUserIdList

/**
 * Answer to an online (mToken device) login: the users bound to the device serial and the OTP
 * access token to log one of them on with, the same fields a login push carries.
 */
data class DTOnlineLoginResp(
    @SerializedName("userIdList")
    val userIdList: List<DTUserIdList>?,
    @SerializedName("otpAccessToken")
    val otpAccessToken: String?,
    @SerializedName("message")
    val message: String?,
)
