/*
 * Gson response model pairing a currency code with a currency number, also Parcelable so instances
 * can be passed through Android Parcels.
 */
package pridevo.com.mhbklik.data.models.aa_dt.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CurrenciesResp(
    @SerializedName("currencyCode")
    val currencyCode: String?,
    @SerializedName("currencyNumber")
    val currencyNumber: String?,
) : Parcelable {

    /**
     * Writes both strings in a fixed order that createFromParcel reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currencyCode)
        parcel.writeString(currencyNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CurrenciesResp> {
        override fun createFromParcel(parcel: Parcel): CurrenciesResp {
            // Reading order matches writeToParcel; swapping the reads would exchange the two
            // values.
            return CurrenciesResp(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CurrenciesResp?> {
            return arrayOfNulls(size)
        }
    }
}
