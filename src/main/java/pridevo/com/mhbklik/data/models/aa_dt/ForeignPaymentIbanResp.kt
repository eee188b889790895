/*
 * Holds one bank lookup result (country, name, BIC, IBAN, SEPA flag and a map of extra string
 * fields), read from JSON through Gson's field names, and passes it between Android components as
 * a Parcelable. writeToParcel and Creator.createFromParcel must handle the fields in exactly the
 * same order, or later values are read from the wrong positions. The nullable map and the nullable
 * Boolean are each written after an int that says whether a value is present.
 */
package pridevo.com.mhbklik.data.models.aa_dt

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ForeignPaymentIbanResp(
    @SerializedName("unmappedDabarFields")
    val unmappedDabarFields: Map<String?, String?>?,
    @SerializedName("bankCountry")
    val bankCountry: String?,
    @SerializedName("bankName")
    val bankName: String?,
    @SerializedName("bic")
    val bic: String?,
    @SerializedName("iban")
    val iban: String?,
    @SerializedName("isSepaEnabled")
    val isSepaEnabled: Boolean?) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // For example, the map {"a" to "b"} is written as 1, 1, "a", "b", while a null map is
        // written as a single 0.
        unmappedDabarFields?.let { map ->
            writeInt(1)                     // don't know if it's null so we use a flag
            writeInt(map.size)              // write the size
            map.forEach { entry ->          // then write each entry
                writeString(entry.key)
                writeString(entry.value)
            }
        } ?: writeInt(0)                    // simple flag for null
        writeString(bankCountry)
        writeString(bankName)
        writeString(bic)
        writeString(iban)

        // A set flag takes two ints (1, then 1 or 0), and null takes a lone 0, so true, false and
        // null all survive the round trip.
        isSepaEnabled?.let { flag ->        // another maybe-null
            writeInt(1)
            writeInt(flag.toParcelable())
        } ?: writeInt(0)
    }

    override fun describeContents() = 0

    private fun Boolean.toParcelable() = if (this) 1 else 0

    class Creator : Parcelable.Creator<ForeignPaymentIbanResp> {
        override fun createFromParcel(parcel: Parcel) : ForeignPaymentIbanResp {
            // retrieving map
            val map: Map<String?, String?>? = if (parcel.readInt() == 0) null // simple flag
            else {
                // get map's size and iterate
                val size = parcel.readInt()
                // LinkedHashMap keeps the entries in the order they were written, and the size
                // read from the parcel is used as the initial capacity.
                LinkedHashMap<String?, String?>(size).apply {
                    repeat(size) {
                        // then pull the key - value pair
                        put(parcel.readString(), parcel.readString())
                    }
                }
            }

            // retrieving the other values
            val bankCountry = parcel.readString()
            val bankName = parcel.readString()
            val bic = parcel.readString()
            val iban = parcel.readString()
            // The second int is read only when the presence flag is nonzero, which mirrors
            // writeToParcel.
            val isSepaEnabled = if (parcel.readInt() != 0) parcel.readInt() != 0 else null

            return ForeignPaymentIbanResp(map, bankCountry, bankName, bic, iban, isSepaEnabled)
        }

        override fun newArray(size: Int) : Array<ForeignPaymentIbanResp?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android needs to find when it rebuilds
         * the object from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ForeignPaymentIbanResp> = Creator()
    }
}
