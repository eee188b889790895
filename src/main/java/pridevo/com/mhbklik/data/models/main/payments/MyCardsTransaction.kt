/*
 * Carries one card transaction between Android components by writing its ten fields to a Parcel
 * and reading them back. writeToParcel and createFromParcel must keep the same field order,
 * because a Parcel is read by position.
 */
package pridevo.com.mhbklik.data.models.main.payments

import android.os.Parcel
import android.os.Parcelable

data class MyCardsTransaction(
    val id: String,
    val transactionType: String,
    val date: String,
    val currencyDate: String?,
    val currency: String,
    val amount: Double,
    val sourceAccountNumber: String,
    val payerName: String = "",
    val recipientName: String = "",
    val description: String? = "",
): Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(transactionType)
        out.writeString(date)
        out.writeString(currencyDate)
        out.writeString(currency)
        out.writeDouble(amount)
        out.writeString(sourceAccountNumber)
        out.writeString(payerName)
        out.writeString(recipientName)
        out.writeString(description)
    }

    /**
     * Zero means no file descriptors or other special objects are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyCardsTransaction> {
        /**
         * The fourth and tenth reads accept null to match currencyDate and description; the other
         * strings use !! because their properties are non-null.
         */
        override fun createFromParcel(parcel: Parcel): MyCardsTransaction {
            return MyCardsTransaction(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString())
        }

        /**
         * Supplies a null-filled array of the requested size for unparcelling many items at once.
         */
        override fun newArray(size: Int): Array<MyCardsTransaction?> {
            return arrayOfNulls(size)
        }
    }
}
