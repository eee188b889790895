/*
 * Holds a conversion quote with source and destination amounts and currencies, parsed by Gson from
 * the listed JSON keys and passable as a Parcelable.
 */
package pridevo.com.mhbklik.data.models.aa_dt

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CurrencyConversionRateDT(
    @SerializedName("sourceAmount")
    val sourceAmount: String?,
    @SerializedName("sourceCurrency")
    val sourceCurrency: String?,
    @SerializedName("destinationAmount")
    val destinationAmount: String?,
    @SerializedName("destinationCurrency")
    val destinationCurrency: String?
) : Parcelable {
    /**
     * The amounts stay strings, so they cross the parcel as text with no numeric parsing; all four
     * fields are written in declaration order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sourceAmount)
        parcel.writeString(sourceCurrency)
        parcel.writeString(destinationAmount)
        parcel.writeString(destinationCurrency)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CurrencyConversionRateDT> {
        override fun createFromParcel(parcel: Parcel): CurrencyConversionRateDT {
            // Reads the four strings back in the order writeToParcel writes them.
            return CurrencyConversionRateDT(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CurrencyConversionRateDT?> {
            return arrayOfNulls(size)
        }
    }
}
