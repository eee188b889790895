/*
 * Holds a Visa Direct authorisation result (maskedPan, amount, phone, beneficiary, purpose, error
 * message and success flag), parsed by Gson and carried in Android Parcels. Strings are written
 * directly because writeString accepts null, while the Double and Boolean each get a 0/1 presence
 * int first. createFromParcel reads in exactly the write order, so adding or moving a field means
 * changing both methods together.
 */
package pridevo.com.mhbklik.data.models.aa_dt.dt_login

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VisaDirectAuthorisationData(
    @SerializedName("maskedPan")
    val maskedPan: String?,
    @SerializedName("paymentAmount")
    val paymentAmount: Double?,
    @SerializedName("toPhoneNumber")
    val toPhoneNumber: String?,
    @SerializedName("beneficiaryName")
    val beneficiaryName: String?,
    @SerializedName("paymentPurpose")
    val paymentPurpose: String?,
    @SerializedName("errorMessage")
    val errorMessage: String?,
    @SerializedName("success")
    val success: Boolean?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(maskedPan)
        if (paymentAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(paymentAmount)
        }
        out.writeString(toPhoneNumber)
        out.writeString(beneficiaryName)
        out.writeString(paymentPurpose)
        out.writeString(errorMessage)
        // success takes up to two ints, a presence marker then the value. false becomes 1,0, true
        // becomes 1,1 and null becomes a single 0.
        if (success == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (success) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<VisaDirectAuthorisationData> {
        override fun createFromParcel(parcel: Parcel) : VisaDirectAuthorisationData {
            return VisaDirectAuthorisationData(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0))
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator requires for
         * reading typed arrays.
         */
        override fun newArray(size: Int) = arrayOfNulls<VisaDirectAuthorisationData>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VisaDirectAuthorisationData> = Creator()
    }
}
