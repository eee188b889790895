/*
 * Holds a payment record that, unlike PSD2Payment, adds datumZav and stores the amount as a
 * Double, and makes it Parcelable. Every property except message is non-null. Because of that,
 * primitives are written raw without presence flags, and the Parcel constructor asserts that each
 * string other than message is non-null. The constructor must read fields in the same order that
 * writeToParcel writes them, with datumZav last.
 */
package pridevo.com.mhbklik.data.models.aa_dt.dt_login

import android.os.Parcel
import android.os.Parcelable

class PSD2PeriodicPayment(
    val paymentId: String,
    val paymentProduct: String,
    val paymentServiceEnum: String,
    val nazivPISPa: String,
    val datum: Long,
    val ibanPlatitelja: String,
    val redirectUrl: String,
    val redirectUrlNok: String,
    val message: String?,
    val racBroj: String,
    val iznos: Double,
    val valuta: String,
    val ibanPrimatelja: String,
    val nazivPrimatelja: String,
    val opisPlacanja: String,
    val datumZav: Long

) : PSD2Base(), Parcelable {

    /**
     * Each readString()!! throws a NullPointerException if its slot holds null, so the parcel must
     * come from this class's writeToParcel. Only message is read without the assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentId)
        parcel.writeString(paymentProduct)
        parcel.writeString(paymentServiceEnum)
        parcel.writeString(nazivPISPa)
        parcel.writeLong(datum)
        parcel.writeString(ibanPlatitelja)
        parcel.writeString(redirectUrl)
        parcel.writeString(redirectUrlNok)
        parcel.writeString(message)
        parcel.writeString(racBroj)
        parcel.writeDouble(iznos)
        parcel.writeString(valuta)
        parcel.writeString(ibanPrimatelja)
        parcel.writeString(nazivPrimatelja)
        parcel.writeString(opisPlacanja)
        // datumZav follows opisPlacanja as the final value, which matches the last readLong in the
        // constructor.
        parcel.writeLong(datumZav)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PSD2PeriodicPayment> {
        override fun createFromParcel(parcel: Parcel): PSD2PeriodicPayment {
            return PSD2PeriodicPayment(parcel)
        }

        override fun newArray(size: Int): Array<PSD2PeriodicPayment?> {
            return arrayOfNulls(size)
        }
    }
}
