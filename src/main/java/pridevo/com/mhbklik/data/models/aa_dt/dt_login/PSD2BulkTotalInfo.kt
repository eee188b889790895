/*
 * Holds three nullable values (a String, a Double and an Int) and makes them Parcelable by hand,
 * with writeToParcel and CREATOR encoding and decoding them in one fixed field order.
 */
package pridevo.com.mhbklik.data.models.aa_dt.dt_login

import android.os.Parcel
import android.os.Parcelable

data class PSD2BulkTotalInfo(
    val deviza: String?,
    val iznos: Double?,
    val brojNaloga: Int?
) : Parcelable {
    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
     * framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<PSD2BulkTotalInfo> {
        /**
         * Reads in writeToParcel's order: the string, then for each number a flag Int and, only
         * when the flag is non-zero, the value; e.g. flag 1 then 250.0 yields iznos 250.0.
         */
        override fun createFromParcel(parcel: Parcel): PSD2BulkTotalInfo =
            PSD2BulkTotalInfo(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )

        override fun newArray(size: Int): Array<PSD2BulkTotalInfo?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviza)
        // each nullable number is preceded by a presence flag (0 = null, 1 = value follows)
        if (iznos == null) parcel.writeInt(0)
        else { parcel.writeInt(1); parcel.writeDouble(iznos) }
        if (brojNaloga == null) parcel.writeInt(0)
        else { parcel.writeInt(1); parcel.writeInt(brojNaloga) }
    }

    override fun describeContents(): Int = 0
}
