/*
 * Holds a transaction record that Gson reads from the JSON keys type, requestId,
 * paymentAuthorisationData and message, and passes between Android components as a Parcelable. The
 * parcel constructor reads the fields in exactly the order writeToParcel writes them, so the two
 * must change together.
 */
package pridevo.com.mhbklik.data.models.aa_dt.dt_login

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DTTransaction(
    @SerializedName("type")
    val type: String?,
    @SerializedName("requestId")
    val requestId: String?,
    @SerializedName("paymentAuthorisationData")
    val paymentAuthorisationData: PaymentAuthorizationData?,
    @SerializedName("message")
    val message: String?,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else PaymentAuthorizationData.CREATOR.createFromParcel(parcel),
        parcel.readString(),
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(type)
            writeString(requestId)
            if (paymentAuthorisationData == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The nested object writes into the same parcel right after the flag, so the
                // reader can read it from the current position.
                paymentAuthorisationData.writeToParcel(this, flags)
            }
            writeString(message)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DTTransaction> {
            override fun createFromParcel(parcel: Parcel): DTTransaction {
                return DTTransaction(parcel)
            }

            override fun newArray(size: Int): Array<DTTransaction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
