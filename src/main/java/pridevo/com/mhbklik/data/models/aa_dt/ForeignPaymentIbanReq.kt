/*
 * Wraps one nullable IBAN, which Gson sends under the key iban.
 */
package pridevo.com.mhbklik.data.models.aa_dt

import com.google.gson.annotations.SerializedName

data class ForeignPaymentIbanReq(
    @SerializedName("iban")
    val iban: String?
)
