/*
 * Holds five nullable strings describing an account order and lets Android carry it in a Parcel.
 * writeToParcel and the Parcel constructor must use the same field order, because a Parcel stores
 * values without names.
 */
package pridevo.com.mhbklik.data.models.aa_dt

import android.os.Parcel
import android.os.Parcelable

data class AccountOrderObj(
        val id: String?,
        val accountStatus: String?,
        val accountAmount: String?,
        val accountCurrency: String?,
        val accountNumber: String?) : Parcelable {

    /**
     * Reads back in the order writeToParcel wrote: id, status, amount, currency, number. A null
     * string written with writeString reads back as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(accountStatus)
        parcel.writeString(accountAmount)
        parcel.writeString(accountCurrency)
        parcel.writeString(accountNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccountOrderObj> {
        override fun createFromParcel(parcel: Parcel): AccountOrderObj {
            return AccountOrderObj(parcel)
        }

        override fun newArray(size: Int): Array<AccountOrderObj?> {
            return arrayOfNulls(size)
        }
    }

}
