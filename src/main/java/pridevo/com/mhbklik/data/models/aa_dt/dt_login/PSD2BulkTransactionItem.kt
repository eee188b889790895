/*
 * Defines a closed set of two Parcelable item shapes: Payment with five fields, and
 * InternationalPayment, which repeats those five and adds four more strings. Each subclass has its
 * own CREATOR, and writeToParcel writes no subtype tag. Decoding therefore relies on the caller
 * picking the matching CREATOR, or on Parcel.writeParcelable, which records the class name.
 */
package pridevo.com.mhbklik.data.models.aa_dt.dt_login

import android.os.Parcel
import android.os.Parcelable

/**
 * Sealed, so a when over items can cover Payment and InternationalPayment exhaustively without an
 * else branch.
 */
sealed class PSD2BulkTransactionItem : Parcelable {

    data class Payment(
        val ibanPrimatelja: String,
        val nazivPrimatelja: String,
        val opisPlacanja: String,
        val iznos: Double,
        val valuta: String
    ) : PSD2BulkTransactionItem() {
        companion object CREATOR : Parcelable.Creator<Payment> {
            /**
             * Reads fields in the exact order writeToParcel writes them; each !! throws
             * NullPointerException if a string comes back null.
             */
            override fun createFromParcel(parcel: Parcel): Payment =
                Payment(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readString()!!
                )
            override fun newArray(size: Int): Array<Payment?> = arrayOfNulls(size)
        }
        /**
         * This order is the wire format: adding or reordering a field needs the same change in
         * createFromParcel, or the reads shift and pick up the wrong values.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(ibanPrimatelja)
            parcel.writeString(nazivPrimatelja)
            parcel.writeString(opisPlacanja)
            parcel.writeDouble(iznos)
            parcel.writeString(valuta)
        }
        override fun describeContents(): Int = 0
    }

    data class InternationalPayment(
        val ibanPrimatelja: String,
        val nazivPrimatelja: String,
        val opisPlacanja: String,
        val iznos: Double,
        val valuta: String,
        val adresaPrimatelja: String,
        val gradPrimatelja: String,
        val drzavaPrimatelja: String,
        val bicPrimatelja: String
    ) : PSD2BulkTransactionItem() {
        companion object CREATOR : Parcelable.Creator<InternationalPayment> {
            /**
             * The first five reads follow Payment's layout, and the four extra strings come after
             * them in the order writeToParcel below writes them.
             */
            override fun createFromParcel(parcel: Parcel): InternationalPayment =
                InternationalPayment(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            override fun newArray(size: Int): Array<InternationalPayment?> = arrayOfNulls(size)
        }
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(ibanPrimatelja)
            parcel.writeString(nazivPrimatelja)
            parcel.writeString(opisPlacanja)
            parcel.writeDouble(iznos)
            parcel.writeString(valuta)
            parcel.writeString(adresaPrimatelja)
            parcel.writeString(gradPrimatelja)
            parcel.writeString(drzavaPrimatelja)
            parcel.writeString(bicPrimatelja)
        }
        override fun describeContents(): Int = 0
    }
}
