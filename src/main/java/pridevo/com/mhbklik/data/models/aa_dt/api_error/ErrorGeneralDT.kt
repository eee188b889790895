/*
 * Carries an API error body read by Gson from the timestamp, code, message and subErrors keys, and
 * makes it Parcelable by hand. writeToParcel and createFromParcel must keep the same order: three
 * strings, a presence flag for subErrors, then a count and each item.
 */
package pridevo.com.mhbklik.data.models.aa_dt.api_error

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ErrorGeneralDT (
    @SerializedName("timestamp")   val timestamp: String?,
    @SerializedName("code")        val code: String?,
    @SerializedName("message")     val message: String?,
    @SerializedName("subErrors")   val subErrors: List<SubErrorGeneralDT>? = emptyList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(timestamp)
        parcel.writeString(code)
        parcel.writeString(message)
        // A null list is written as flag 0 with no count after it, so it is read back as null, not
        // as an empty list.
        if (subErrors == null) {
            parcel.writeInt(0)
            return
        } else {
            parcel.writeInt(1)
            parcel.writeInt(subErrors.size)
            for (subError in subErrors)
                parcel.writeParcelable(subError, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ErrorGeneralDT> {
        override fun createFromParcel(parcel: Parcel): ErrorGeneralDT {
            val timestamp = parcel.readString()
            val code = parcel.readString()
            val message = parcel.readString()
            val subErrors = if (parcel.readInt() == 0)
                null
            else {
                val subErrors = mutableListOf<SubErrorGeneralDT>()
                for (i in 0 until parcel.readInt())
                    // Items are read with this class's class loader, and the !! throws if an entry
                    // comes back null.
                    subErrors.add(parcel.readParcelable(ErrorGeneralDT::class.java.classLoader)!!)
                subErrors
            }

            return ErrorGeneralDT(timestamp, code, message, subErrors)
        }

        override fun newArray(size: Int): Array<ErrorGeneralDT?> {
            return arrayOfNulls(size)
        }
    }
}
