/*
 * Holds transaction filter values (recipient, payer, description and an amount range) as mutable
 * fields and sends them through a Parcel. The Parcel constructor reads the three strings and then
 * the two amounts, in the same order writeToParcel writes them.
 */
package pridevo.com.mhbklik.data.models.aa_dt

import android.os.Parcel
import android.os.Parcelable

data class TransactionFiltersObj(
        var recipientName: String?,
        var payerName: String?,
        var description: String?,
        var amountFrom: Double?,
        var amountTo: Double?
) : Parcelable {
    /**
     * readValue returns a boxed Double or null, and the cast to Double? keeps null amounts as
     * null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Double::class.java.classLoader) as Double?,
            parcel.readValue(Double::class.java.classLoader) as Double?)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int): Unit = with(parcel) {
        writeString(recipientName)
        writeString(payerName)
        writeString(description)
        // Each amount is written with writeValue, so a null amount reads back as null.
        writeValue(amountFrom)
        writeValue(amountTo)
    }

    /**
     * Naming the companion CREATOR produces the static CREATOR field that Android uses to recreate
     * the object.
     */
    companion object CREATOR : Parcelable.Creator<TransactionFiltersObj> {
        override fun createFromParcel(parcel: Parcel) =
                TransactionFiltersObj(parcel)

        override fun newArray(size: Int): Array<TransactionFiltersObj?> =
                arrayOfNulls(size)
    }
}
