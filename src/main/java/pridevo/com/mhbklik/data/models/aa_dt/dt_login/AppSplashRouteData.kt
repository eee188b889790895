/*
 * Carries two entry flags, a notification type, an optional PSD2BulkTotalInfo list, a raw string,
 * ad text and links, and a login flag, and parcels them field by field. Booleans travel as the
 * ints 1 or 0, strings as nullable strings, and the list as a presence flag, a size and its
 * entries. The constructor and writeToParcel must keep one order, because adding or moving a field
 * in only one of them misaligns every later read.
 */
package pridevo.com.mhbklik.data.models.aa_dt.dt_login

import android.os.Parcel
import android.os.Parcelable

data class AppSplashRouteData(
    val isGoogleWalletCallerActivity: Boolean = false,
    val pushNotificationFlow: Boolean = false,
    val notificationType: String? = null,
    val bulkList: ArrayList<PSD2BulkTotalInfo>? = null,
    val tdsRaw: String? = null,
    val adTitle: String? = null,
    val adContent: String? = null,
    val adImageUrl: String? = null,
    val adUrl: String? = null,
    val adPreventLogin: Boolean = false
) : Parcelable {
    /**
     * Any nonzero int reads as true, which matches the 1 that writeToParcel writes for true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        // A presence flag precedes the list's size and items
        if (parcel.readInt() == 0) null else ArrayList(List(parcel.readInt()) {
            PSD2BulkTotalInfo.CREATOR.createFromParcel(parcel)
        }),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isGoogleWalletCallerActivity) 1 else 0)
        parcel.writeInt(if (pushNotificationFlow) 1 else 0)
        parcel.writeString(notificationType)
        // Null writes a lone 0, while a non-null list writes 1 and then its size. An empty list
        // therefore writes 1, 0 and reads back as an empty list, not as null.
        if (bulkList == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(bulkList.size)
            bulkList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // These five strings follow the list in the same order the constructor reads them.
        parcel.writeString(tdsRaw)
        parcel.writeString(adTitle)
        parcel.writeString(adContent)
        parcel.writeString(adImageUrl)
        parcel.writeString(adUrl)
        parcel.writeInt(if (adPreventLogin) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppSplashRouteData> {
        override fun createFromParcel(parcel: Parcel): AppSplashRouteData {
            return AppSplashRouteData(parcel)
        }

        override fun newArray(size: Int): Array<AppSplashRouteData?> {
            return arrayOfNulls(size)
        }
    }
}
