/*
 * Holds one payment record that Gson fills from JSON, with each @SerializedName giving the key for
 * its property, and lets it travel between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor work as a pair: the constructor reads values in exactly the order
 * writeToParcel writes them. Adding, removing or reordering a property therefore means changing
 * both in step. Every property is nullable, so the two primitive fields are framed with a presence
 * flag and the BigDecimal amount goes through Serializable.
 */
package pridevo.com.mhbklik.data.models.aa_dt.dt_login

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class PSD2Payment(

    @SerializedName("paymentId")
    val paymentId: String?,

    @SerializedName("paymentProduct")
    val paymentProduct: String?,

    @SerializedName("paymentServiceEnum")
    val paymentServiceEnum: String?,

    @SerializedName("nazivPISPa")
    val nazivPISPa: String?,

    @SerializedName("datum")
    val datum: Long?,

    @SerializedName("ibanPlatitelja")
    val ibanPlatitelja: String?,

    @SerializedName("redirectUrl")
    val redirectUrl: String?,

    @SerializedName("redirectUrlNok")
    val redirectUrlNok: String?,

    @SerializedName("message")
    val message: String?,

    @SerializedName("racBroj")
    val racBroj: String?,

    @SerializedName("iznos")
    val iznos: BigDecimal?,

    @SerializedName("iznosNaknade")
    val iznosNaknade: Double?,

    @SerializedName("valuta")
    val valuta: String?,

    @SerializedName("ibanPrimatelja")
    val ibanPrimatelja: String?,

    @SerializedName("nazivPrimatelja")
    val nazivPrimatelja: String?,

    @SerializedName("opisPlacanja")
    val opisPlacanja: String?


) : PSD2Base(), Parcelable {
    /**
     * Reads by position, and a flag of 0 yields null without reading a value, so the next read
     * stays in line with what was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as BigDecimal?,
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentId)
        parcel.writeString(paymentProduct)
        parcel.writeString(paymentServiceEnum)
        parcel.writeString(nazivPISPa)
        // Parcel has no nullable long, so 0 marks null and 1 is followed by the value: a datum of
        // 42 writes 1 and then 42.
        if (datum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(datum)
        }
        parcel.writeString(ibanPlatitelja)
        parcel.writeString(redirectUrl)
        parcel.writeString(redirectUrlNok)
        parcel.writeString(message)
        parcel.writeString(racBroj)
        // writeSerializable also carries a null BigDecimal, so iznos needs no flag, unlike
        // iznosNaknade below.
        parcel.writeSerializable(iznos)
        if (iznosNaknade == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(iznosNaknade)
        }
        parcel.writeString(valuta)
        parcel.writeString(ibanPrimatelja)
        parcel.writeString(nazivPrimatelja)
        parcel.writeString(opisPlacanja)

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR, and newArray only allocates empty slots.
     */
    companion object CREATOR : Parcelable.Creator<PSD2Payment> {
        override fun createFromParcel(parcel: Parcel): PSD2Payment {
            return PSD2Payment(parcel)
        }

        override fun newArray(size: Int): Array<PSD2Payment?> {
            return arrayOfNulls(size)
        }
    }
}
