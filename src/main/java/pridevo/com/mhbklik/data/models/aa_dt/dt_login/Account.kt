/*
 * Holds an IBAN and an optional currency, and parcels them as two strings that the Parcel
 * constructor reads back in the same order.
 */
package pridevo.com.mhbklik.data.models.aa_dt.dt_login

import android.os.Parcel
import android.os.Parcelable

data class Account(val iban: String, val currency: String?) : Parcelable {
    /**
     * The IBAN read is asserted non-null, so a parcel holding null in that slot throws a
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iban)
        parcel.writeString(currency)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Account> {
        override fun createFromParcel(parcel: Parcel): Account {
            return Account(parcel)
        }

        override fun newArray(size: Int): Array<Account?> {
            return arrayOfNulls(size)
        }
    }
}
