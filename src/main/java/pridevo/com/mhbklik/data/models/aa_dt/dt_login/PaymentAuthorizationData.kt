/*
 * Carries a payment's value date, description, recipient, currency and amount, filled by Gson
 * through the serialized names and copied across Android Parcels. A Parcel stores no field names,
 * so writeToParcel and Creator.createFromParcel must keep the same field order and encoding.
 * CREATOR is the object Android uses to rebuild instances.
 */
package pridevo.com.mhbklik.data.models.aa_dt.dt_login

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentAuthorizationData(
    @SerializedName("valueDate")
    val valueDate: Long?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("recipientName")
    val recipientName: String?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("paymentAmount")
    val paymentAmount: Double?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A presence marker goes before valueDate because writeLong cannot carry null: null writes
        // only 0, while 5 writes 1 then 5.
        if (valueDate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(valueDate)
        }
        out.writeString(description)
        out.writeString(recipientName)
        out.writeString(currency)
        if (paymentAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(paymentAmount)
        }
    }

    class Creator : Parcelable.Creator<PaymentAuthorizationData> {
        override fun createFromParcel(parcel: Parcel) : PaymentAuthorizationData {
            // Kotlin evaluates these arguments left to right, so each read takes the slot written
            // at the same position.
            return PaymentAuthorizationData(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble())
        }

        override fun newArray(size: Int) = arrayOfNulls<PaymentAuthorizationData>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentAuthorizationData> = Creator()
    }
}
