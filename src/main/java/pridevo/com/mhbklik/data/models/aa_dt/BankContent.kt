/*
 * Describes a bank row with a view-holder type and an optional id, name, address and City, and is
 * parcelable so Android components can pass it. The single-int constructor builds a row that
 * carries only the view type, with every data field null.
 */
package pridevo.com.mhbklik.data.models.aa_dt

import android.os.Parcel
import android.os.Parcelable

data class BankContent(
        val typeViewHolder: Int?,
        val id: String?,
        val name: String?,
        val address: String?,
        val city: City?) : Parcelable {

    constructor(typeViewHolder: Int) : this(typeViewHolder, null, null, null, null)

    /**
     * typeViewHolder is read with readValue, so a null Int survives, and the safe cast yields null
     * for any non-Int value. City needs its own class loader to be rebuilt.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(City::class.java.classLoader))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(typeViewHolder)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeParcelable(city, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BankContent> {
        override fun createFromParcel(parcel: Parcel): BankContent {
            return BankContent(parcel)
        }

        override fun newArray(size: Int): Array<BankContent?> {
            return arrayOfNulls(size)
        }
    }
}
