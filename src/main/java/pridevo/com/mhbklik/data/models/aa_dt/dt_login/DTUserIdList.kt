/*
 * Carries a user id and an optional description through an Android Parcel, writing and reading the
 * two strings in the same order.
 */
package pridevo.com.mhbklik.data.models.aa_dt.dt_login

import android.os.Parcel
import android.os.Parcelable

data class DTUserIdList(
    val userId: String,
    val description: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DTUserIdList> {
            override fun createFromParcel(parcel: Parcel): DTUserIdList {
                return DTUserIdList(parcel)
            }

            override fun newArray(size: Int): Array<DTUserIdList?> {
                return arrayOfNulls(size)
            }
        }
    }

}
