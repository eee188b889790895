/*
 * Holds an optional payment order count and an optional list of PaymentOrderCurrencyTotal entries,
 * keyed for Gson mapping, and parcels both fields. Each nullable field is written behind a 1 or 0
 * presence flag, so null survives the round trip as distinct from zero or an empty list.
 */
package pridevo.com.mhbklik.data.models.aa_dt.dt_login

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BulkPaymentAuthorisationData(
    @SerializedName("paymentOrderCount")
    val paymentOrderCount: Int?,

    @SerializedName("paymentOrderCurrencyTotal")
    val paymentOrderCurrencyTotal: List<PaymentOrderCurrencyTotal>?
) : Parcelable {
    /**
     * The first flag decides whether a count follows. With flag 0 nothing else is read for the
     * count, so the next int read is the list's flag.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        // A presence flag precedes the list's size and items
        if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            PaymentOrderCurrencyTotal.CREATOR.createFromParcel(parcel)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: a count of 3 and a list of two totals writes 1, 3, 1, 2, followed by the two
        // totals. With both fields null, only 0, 0 is written.
        if (paymentOrderCount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(paymentOrderCount)
        }
        if (paymentOrderCurrencyTotal == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(paymentOrderCurrencyTotal.size)
            paymentOrderCurrencyTotal.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BulkPaymentAuthorisationData> {
        override fun createFromParcel(parcel: Parcel): BulkPaymentAuthorisationData {
            return BulkPaymentAuthorisationData(parcel)
        }

        override fun newArray(size: Int): Array<BulkPaymentAuthorisationData?> {
            return arrayOfNulls(size)
        }
    }
}
