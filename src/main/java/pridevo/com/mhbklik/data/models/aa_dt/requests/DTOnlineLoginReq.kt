/*
 * Gson request body holding a single device serial field, keyed deviceSN.
 */
package pridevo.com.mhbklik.data.models.aa_dt.requests

import com.google.gson.annotations.SerializedName

data class DTOnlineLoginReq(
    @SerializedName("deviceSN")
    val deviceSN: String,
)
