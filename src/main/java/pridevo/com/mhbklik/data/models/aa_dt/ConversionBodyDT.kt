/*
 * Carries a currency conversion request that Gson serializes under the listed JSON keys and that
 * Android can also pass as a Parcelable. Data goes out through writeToParcel and comes back
 * through CREATOR.createFromParcel, which must read the fields in exactly the order they were
 * written.
 */
package pridevo.com.mhbklik.data.models.aa_dt

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ConversionBodyDT(
    @SerializedName("sourceAccountNumber")
    val sourceAccountNumber: String?,
    @SerializedName("sourceCurrency")
    val sourceCurrency: String?,
    @SerializedName("destinationAccountNumber")
    val destinationAccountNumber: String?,
    @SerializedName("destinationCurrency")
    val destinationCurrency: String?,
    @SerializedName("amount")
    var amount: Double?,
    @SerializedName("paymentPurpose")
    val paymentPurpose: String?,
    @SerializedName("direction")
    val direction: String?,
) : Parcelable {
    /**
     * Fills only the first two fields by position: currencyFrom becomes sourceAccountNumber and
     * currencyTo becomes sourceCurrency, while the rest default to empty strings and a zero
     * amount.
     */
    constructor(currencyFrom: String?, currencyTo: String?) :
            this(
                currencyFrom, currencyTo,
                "", "", 0.0, "", ""
            )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sourceAccountNumber)
        parcel.writeString(sourceCurrency)
        parcel.writeString(destinationAccountNumber)
        parcel.writeString(destinationCurrency)
        // A presence flag precedes the amount so that null survives the round trip
        val currentAmount = amount
        if (currentAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(currentAmount)
        }
        parcel.writeString(paymentPurpose)
        parcel.writeString(direction)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConversionBodyDT> {
        override fun createFromParcel(parcel: Parcel): ConversionBodyDT {
            // The int flag guards the amount read: a 0 yields null and skips readDouble, otherwise
            // the double follows, so flag 1 followed by 12.5 gives 12.5.
            return ConversionBodyDT(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ConversionBodyDT?> {
            return arrayOfNulls(size)
        }
    }
}
