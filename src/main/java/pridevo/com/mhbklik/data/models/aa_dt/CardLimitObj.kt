/*
 * Describes a card limit with optional ATM and POS amounts and a mutable isSelected flag, and
 * writes itself to a Parcel in a fixed field order.
 */
package pridevo.com.mhbklik.data.models.aa_dt

import android.os.Parcel
import android.os.Parcelable

data class CardLimitObj(
        val id: String?,
        val name: String?,
        val atmLimit: Double?,
        val posLimit: Double?,
        var isSelected: Boolean = false) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readInt() != 0)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        // Example: a null atmLimit and a posLimit of 500.0 write 0, then 1 and 500.0. The reader
        // sees 0 for ATM and skips its double, then reads 1 and 500.0.
        if (atmLimit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(atmLimit)
        }
        if (posLimit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(posLimit)
        }
        // isSelected travels as an int, and any non-zero value reads back as true.
        dest.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardLimitObj> {
        override fun createFromParcel(parcel: Parcel): CardLimitObj {
            return CardLimitObj(parcel)
        }

        override fun newArray(size: Int): Array<CardLimitObj?> {
            return arrayOfNulls(size)
        }
    }
}
