/*
 * Gson response model for a client profile: name forms, user type and language, two
 * authentication-feature flags, a maximum export date range, and default limits for card
 * transactions, card instalments and account transactions.
 */
package pridevo.com.mhbklik.data.models.aa_dt.response

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, so missing keys deserialize to null; unmappedDabarFields is typed Any?,
 * so Gson builds whatever JSON shape arrives, such as a map or a list.
 */
data class ClientData(
    @SerializedName("unmappedDabarFields")
    val unmappedDabarFields: Any?,
    @SerializedName("clientName")
    val clientName: String?,
    @SerializedName("userType")
    val userType: String?,
    @SerializedName("userLanguage")
    val userLanguage: String?,
    @SerializedName("isTanAuthEnabled")
    val isTanAuthEnabled: Boolean?,
    @SerializedName("isAdditionalAuthEnabled")
    val isAdditionalAuthEnabled: Boolean?,
    @SerializedName("firstName")
    val firstName: String?,
    @SerializedName("firstNameVocativeCase")
    val firstNameVocativeCase: String?,
    @SerializedName("maxDateRangeForTransactionExport")
    val maxDateRangeForTransactionExport: Int?,
    @SerializedName("cardTransactionDefaultLimit")
    val cardTransactionDefaultLimit: Int?,
    @SerializedName("cardInstalmentDefaultLimit")
    val cardInstalmentDefaultLimit: Int?,
    @SerializedName("accountTransactionDefaultLimit")
    val accountTransactionDefaultLimit: Int?,
)
