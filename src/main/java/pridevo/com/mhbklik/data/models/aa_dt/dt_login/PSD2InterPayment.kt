/*
 * Holds one payment's details and makes them parcelable, presumably for passing between Android
 * components. writeToParcel writes every constructor value in declaration order, and
 * Creator.createFromParcel reads them back in that same order to rebuild the object. Adding,
 * removing or reordering a field means changing both methods together.
 */
package pridevo.com.mhbklik.data.models.aa_dt.dt_login

import android.os.Parcel
import android.os.Parcelable

data class PSD2InterPayment(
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
        val adresaPrimatelja: String,
        val gradPrimatelja: String,
        val drzavaPrimatelja: String,
        val bicPrimatelja: String
) : PSD2Base() {

    /**
     * Writes 17 strings, one long and one double, all in constructor order, with no field tags. A
     * mismatch with createFromParcel shifts every later read onto the wrong field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(paymentId)
        out.writeString(paymentProduct)
        out.writeString(paymentServiceEnum)
        out.writeString(nazivPISPa)
        out.writeLong(datum)
        out.writeString(ibanPlatitelja)
        out.writeString(redirectUrl)
        out.writeString(redirectUrlNok)
        // message is the only nullable field. writeString accepts null here, and the reader takes
        // it back without a non-null assertion.
        out.writeString(message)
        out.writeString(racBroj)
        out.writeDouble(iznos)
        out.writeString(valuta)
        out.writeString(ibanPrimatelja)
        out.writeString(nazivPrimatelja)
        out.writeString(opisPlacanja)
        out.writeString(adresaPrimatelja)
        out.writeString(gradPrimatelja)
        out.writeString(drzavaPrimatelja)
        out.writeString(bicPrimatelja)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PSD2InterPayment> {
        /**
         * Every read except message is asserted non-null with !!. A null string in any of those
         * positions throws a NullPointerException while unparceling.
         */
        override fun createFromParcel(parcel: Parcel): PSD2InterPayment {
            // Field order mirrors writeToParcel
            return PSD2InterPayment(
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
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        /**
         * The platform fills this array after creating it.
         */
        override fun newArray(size: Int): Array<PSD2InterPayment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PSD2InterPayment> = Creator()
    }
}
