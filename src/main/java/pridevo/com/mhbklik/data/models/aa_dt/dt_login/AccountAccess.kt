/*
 * Groups three lists of Account values and parcels each one as a count followed by that many
 * entries, reusing Account's own parcel format for every entry. The parcel holds no field markers,
 * so reading must take the lists in the same order they are written: accounts, then balances, then
 * transactions.
 */
package pridevo.com.mhbklik.data.models.aa_dt.dt_login

import android.os.Parcel
import android.os.Parcelable

data class AccountAccess(
    val accounts: List<Account>,
    val balances: List<Account>,
    val transactions: List<Account>
) : Parcelable {
    // Each list is read as its size followed by that many accounts
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { Account.CREATOR.createFromParcel(parcel) },
        List(parcel.readInt()) { Account.CREATOR.createFromParcel(parcel) },
        List(parcel.readInt()) { Account.CREATOR.createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size written first tells the reader how many entries to pull, so an empty list
        // writes only 0. Each block follows the same pattern, and the three blocks must stay in
        // the constructor's order.
        accounts.apply {
            parcel.writeInt(size)
            onEach {
                it.writeToParcel(parcel, flags)
            }
        }
        balances.apply {
            parcel.writeInt(size)
            onEach {
                it.writeToParcel(parcel, flags)
            }
        }
        transactions.apply {
            parcel.writeInt(size)
            onEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccountAccess> {
        override fun createFromParcel(parcel: Parcel): AccountAccess {
            return AccountAccess(parcel)
        }

        override fun newArray(size: Int): Array<AccountAccess?> {
            return arrayOfNulls(size)
        }
    }

}
