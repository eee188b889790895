/*
 * Lists four payment views and makes them Parcelable by writing each constant's name and reading
 * it back through valueOf.
 */
package pridevo.com.mhbklik.data.models.aa_dt.custom

import android.os.Parcel
import android.os.Parcelable

enum class PaymentsTypeFragmentEnum: Parcelable {
    ACCOUNT_TRANSACTIONS,
    ACCOUNT_INSTALLMENT_PURCHASES,
    CARD_TRANSACTIONS,
    CARD_INSTALLMENT_PURCHASES;

    override fun describeContents()=0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class Creator: Parcelable.Creator<PaymentsTypeFragmentEnum> {
        /**
         * Throws if the parcel's string is null or matches no constant, so this read must mirror
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): PaymentsTypeFragmentEnum =
            valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<PaymentsTypeFragmentEnum?> =arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentsTypeFragmentEnum> = Creator()
    }
}
