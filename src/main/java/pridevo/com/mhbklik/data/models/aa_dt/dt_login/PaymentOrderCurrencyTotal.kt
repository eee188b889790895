/*
 * Holds one currency's payment order count and total amount, parsed by Gson and passed through
 * Android Parcels. The write and read paths mirror each other, with a 0/1 presence int before each
 * nullable number.
 */
package pridevo.com.mhbklik.data.models.aa_dt.dt_login

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentOrderCurrencyTotal (
    @SerializedName("paymentOrderCount")
    val paymentOrderCount: Int?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("totalAmount")
    val totalAmount: Double?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A paymentOrderCount of 3 is written as 1 then 3, and null as a lone 0, which the reader
        // maps back to null.
        if (paymentOrderCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(paymentOrderCount)
        }
        out.writeString(currency)
        if (totalAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(totalAmount)
        }
    }

    class Creator : Parcelable.Creator<PaymentOrderCurrencyTotal> {
        override fun createFromParcel(parcel: Parcel) : PaymentOrderCurrencyTotal {
            return PaymentOrderCurrencyTotal(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble())
        }

        override fun newArray(size: Int) = arrayOfNulls<PaymentOrderCurrencyTotal>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentOrderCurrencyTotal> = Creator()
    }
}
