/*
 * Holds one row of payment or instalment data and lets it pass between Android components as a
 * Parcelable. The primary constructor takes every value; two short constructors fill only the view
 * type, or the view type plus title and amount. writeToParcel writes fields in a fixed order and
 * the Parcel constructor reads them back in that same order, so the two must change together. The
 * icon and currencyCode are never written, so a rebuilt copy has a null icon and the default
 * currency.
 */
package pridevo.com.mhbklik.data.models.main.payments

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import com.pridevo.hbklik.R

data class LMBMyPaymentsTransaction(val typeViewHolder: Int,
                                    val transactionTitleOrInstalmentTitle        : String,
                                    val transactionDateOrInstalmentCompany       : String,
                                    val realisationDateOrInstalmentPaidAmount    : String?,
                                    val transactionIcon                          : Drawable?,
                                    val transactionAmountOrInstalmentTotalAmount : String?,
                                    var transactionTypeOrInstalmentUnpaidAmount  : String?,
                                    val transactionStatusOrInstalmentDueAmount   : String?,
                                    val paymentTypeOrNumberOfInstalments         : String? = "",
                                    val id                                       : String = "0",
                                    val backgroundRes                            : Int = R.drawable.shape_dt_rect_white,
                                    val totalNumberOfPayedInstalment             : String? = "",
                                    val transactionType                          : String = "",
                                    val isFromCardFragment                       : Boolean = false,
                                    val currencyCode                             : String = "978",
                                    val isForeignTransaction                     : Boolean = false

) : Parcelable{
    // Passes 14 positional values, so currencyCode and isForeignTransaction keep their defaults,
    // and id becomes an empty string rather than the default "0".
    constructor(typeViewHolder                                 : Int) :

            this(typeViewHolder,
                    "",  "", null,
                    null, null, null, null,
                    "", "", R.drawable.shape_dt_rect_white, "", "", false)

    // Example: (t, "Fee", "5.00") gives title "Fee" and amount "5.00", with the date set to "" and
    // the other nullable texts null.
    constructor(typeViewHolder                                 : Int,
                title                                          : String,
                amount                                         : String) :

            this(typeViewHolder,
                    title,  "", null,
                    null, amount, null, null,
                    "", "", R.drawable.shape_dt_rect_white, "", "", false)

    // currencyCode is not written to the parcel, so it takes its default value
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        null, parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt() == 1,
        isForeignTransaction = parcel.readInt() == 1) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order here is the read order of the Parcel constructor; inserting or moving a write
        // shifts every value read after it.
        parcel.writeInt(typeViewHolder)
        parcel.writeString(transactionTitleOrInstalmentTitle)
        parcel.writeString(transactionDateOrInstalmentCompany)
        // A null here comes back as an empty string, because the Parcel constructor turns each
        // missing string into "".
        parcel.writeString(realisationDateOrInstalmentPaidAmount)
        // transactionIcon is skipped between these two writes, matching the null that the Parcel
        // constructor passes in its place.
        parcel.writeString(transactionAmountOrInstalmentTotalAmount)
        parcel.writeString(transactionTypeOrInstalmentUnpaidAmount)
        parcel.writeString(transactionStatusOrInstalmentDueAmount)
        parcel.writeString(paymentTypeOrNumberOfInstalments)
        parcel.writeString(id)
        parcel.writeInt(backgroundRes)
        parcel.writeString(totalNumberOfPayedInstalment)
        parcel.writeString(transactionType)
        parcel.writeByte(if (isFromCardFragment) 1 else 0)
        parcel.writeByte(if (isForeignTransaction) 1 else 0)
    }

    // Named CREATOR so Android can find the factory it uses to rebuild instances from a Parcel.
    companion object CREATOR : Parcelable.Creator<LMBMyPaymentsTransaction> {
        override fun createFromParcel(parcel: Parcel): LMBMyPaymentsTransaction {
            return LMBMyPaymentsTransaction(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, for Android to fill in.
         */
        override fun newArray(size: Int): Array<LMBMyPaymentsTransaction?> {
            return arrayOfNulls(size)
        }
    }

}
