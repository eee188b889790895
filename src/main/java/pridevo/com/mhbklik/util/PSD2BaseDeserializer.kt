/*
 * Gson deserializer that chooses the concrete PSD2Base subtype from the keys a JSON object
 * contains. Most cases hand the object back to Gson for that class, while bulk payments are
 * assembled by hand. The checks run in a fixed order and the first match wins.
 */
package pridevo.com.mhbklik.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import pridevo.com.mhbklik.data.models.aa_dt.dt_login.PSD2Base
import pridevo.com.mhbklik.data.models.aa_dt.dt_login.PSD2BulkTotalInfo
import pridevo.com.mhbklik.data.models.aa_dt.dt_login.PSD2Consent
import pridevo.com.mhbklik.data.models.aa_dt.dt_login.PSD2Data
import pridevo.com.mhbklik.data.models.aa_dt.dt_login.PSD2InterPayment
import pridevo.com.mhbklik.data.models.aa_dt.dt_login.PSD2Payment
import pridevo.com.mhbklik.data.models.aa_dt.dt_login.PSD2PeriodicPayment

class PSD2BaseDeserializer : JsonDeserializer<PSD2Base> {

    override fun deserialize(
        jsonElement: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PSD2Base {

        // Throws IllegalStateException if the element is not a JSON object.
        val jsonObj = jsonElement.asJsonObject

        // Order matters. The international rule must come before the domestic rule, because every
        // international object also has racBroj and ibanPrimatelja. An object with racBroj,
        // ibanPrimatelja and bicPrimatelja but no adresaPrimatelja is read as PSD2Payment.
        return when {
            // Consent — has allAccounts
            jsonObj.has("allAccounts") -> {
                context.deserialize(jsonObj, PSD2Consent::class.java)
            }
            // Periodic payment — has datumZav
            jsonObj.has("datumZav") -> {
                context.deserialize(jsonObj, PSD2PeriodicPayment::class.java)
            }
            // Bulk payment — has psdScaBulkTransactionTotalList with content
            jsonObj.has("psdScaBulkTransactionTotalList")
                    && jsonObj.getAsJsonArray("psdScaBulkTransactionTotalList").size() > 0 -> {
                // A bulk payment needs a non-empty list; an empty list falls through to the later
                // checks. Each required field is read with get(...).asString or asLong, so a
                // missing key or a JSON null causes an exception. Only message may be absent or
                // null, which gives null. Each list element is deserialized as PSD2BulkTotalInfo
                // through the context.
                PSD2Data(
                    paymentId                     = jsonObj.get("paymentId").asString,
                    paymentProduct                = jsonObj.get("paymentProduct").asString,
                    paymentServiceEnum            = jsonObj.get("paymentServiceEnum").asString,
                    nazivPISPa                    = jsonObj.get("nazivPISPa").asString,
                    datum                         = jsonObj.get("datum").asLong,
                    ibanPlatitelja                = jsonObj.get("ibanPlatitelja").asString,
                    redirectUrl                   = jsonObj.get("redirectUrl").asString,
                    redirectUrlNok                = jsonObj.get("redirectUrlNok").asString,
                    message                       = if (jsonObj.has("message") && !jsonObj.get("message").isJsonNull)
                        jsonObj.get("message").asString else null,
                    psdScaBulkTransactionTotalList = jsonObj.getAsJsonArray("psdScaBulkTransactionTotalList")
                        .map { context.deserialize<PSD2BulkTotalInfo>(it, PSD2BulkTotalInfo::class.java) }
                )
            }
            // International payment — has bicPrimatelja
            jsonObj.has("racBroj") && jsonObj.has("ibanPrimatelja")
                    && jsonObj.has("bicPrimatelja") && jsonObj.has("drzavaPrimatelja")
                    && jsonObj.has("adresaPrimatelja") -> {
                context.deserialize(jsonObj, PSD2InterPayment::class.java)
            }
            // Domestic payment — has racBroj + ibanPrimatelja
            jsonObj.has("racBroj") && jsonObj.has("ibanPrimatelja") -> {
                // An object that matches no rule raises JsonParseException, and the whole object
                // is included in the message.
                context.deserialize(jsonObj, PSD2Payment::class.java)
            }
            else -> throw JsonParseException("Unknown PSD2Base subtype: $jsonObj")
        }
    }
}
