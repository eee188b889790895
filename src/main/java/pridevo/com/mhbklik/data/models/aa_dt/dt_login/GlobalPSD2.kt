/*
 * Holds the details of a PSD2 request as one flat, immutable record. Single-payment fields,
 * recurring-access fields (ponavljajuce, vrijediDo, dnevno), account access and bulk totals all
 * sit side by side. Every property is nullable and has a default.
 */
package pridevo.com.mhbklik.data.models.aa_dt.dt_login

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.util.ArrayList

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor,
 * which Gson can use. Keys missing from the JSON then keep these defaults instead of becoming
 * null. Properties without SerializedName are matched by their own names. iznos uses BigDecimal,
 * while iznosNaknade is a Double.
 */
data class GlobalPSD2(
    val psdScaBulkTransactionTotalList: List<PSD2BulkTotalInfo>? = ArrayList<PSD2BulkTotalInfo>(),

    @SerializedName("paymentId")
    val paymentId: String? = "",
    @SerializedName("paymentProduct")
    val paymentProduct: String? = "",
    @SerializedName("paymentServiceEnum")
    val paymentServiceEnum: String? = "",
    @SerializedName("nazivPISPa")
    val nazivPISPa: String? = "",
    @SerializedName("datum")
    val datum: Long? = 0,
    @SerializedName("ibanPlatitelja")
    val ibanPlatitelja: String? = "",
    @SerializedName("redirectUrl")
    val redirectUrl: String? = "",
    @SerializedName("redirectUrlNok")
    val redirectUrlNok: String? = "",

    @SerializedName("message")
    val message: String? = "",
    @SerializedName("racBroj")
    val racBroj: String? = "",
    @SerializedName("iznos")
    val iznos: BigDecimal? = BigDecimal.ZERO,
    @SerializedName("iznosNaknade")
    val iznosNaknade: Double? = 0.0,
    @SerializedName("valuta")
    val valuta: String? = "",
    @SerializedName("ibanPrimatelja")
    val ibanPrimatelja: String? = "",
    @SerializedName("nazivPrimatelja")
    val nazivPrimatelja: String? = "",
    @SerializedName("opisPlacanja")
    val opisPlacanja: String? = "",

    val nazivPruziteljaUsluge: String? = "",
    val nazivAplikacije: String? = "",

    val ponavljajuce: Boolean? = false,
    val vrijediDo: Long? = 0,
    val dnevno: String? = "",


    val accountAccess: AccountAccess? = null,

    val allAccounts: Boolean? = false,

    val datumZav: Long? = 0,
    val adresaPrimatelja: String? = "",
    val gradPrimatelja: String? = "",
    val drzavaPrimatelja: String? = "",
    val bicPrimatelja: String? = "",

)
