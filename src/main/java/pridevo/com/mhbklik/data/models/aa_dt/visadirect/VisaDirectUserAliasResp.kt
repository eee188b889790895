/*
 * Nullable alias record that can be passed through an Android Parcel: writeToParcel writes the six
 * strings in declaration order, and the nested Creator reads them back positionally in that same
 * order, so the two lists must stay aligned.
 */
package pridevo.com.mhbklik.data.models.aa_dt.visadirect

import android.os.Parcel
import android.os.Parcelable

data class VisaDirectUserAliasResp(
    val alias: String?,
    val cardName: String?,
    val issuerName: String?,
    val pan: String?,
    val phoneNumber: String?,
    val registeredName: String?,
) : Parcelable {

    /**
     * Any added or reordered field needs the same change in createFromParcel, or values land in
     * the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(alias)
        parcel.writeString(cardName)
        parcel.writeString(issuerName)
        parcel.writeString(pan)
        parcel.writeString(phoneNumber)
        parcel.writeString(registeredName)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VisaDirectUserAliasResp> {
        override fun createFromParcel(parcel: Parcel): VisaDirectUserAliasResp {
            // readString returns null where a null string was written, so nullable fields survive
            // the round trip.
            return VisaDirectUserAliasResp(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VisaDirectUserAliasResp?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VisaDirectUserAliasResp> = Creator()
    }
}
