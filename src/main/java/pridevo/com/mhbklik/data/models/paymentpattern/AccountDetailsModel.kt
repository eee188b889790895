/*
 * Holds the details of one account as sixteen string properties and lets Android pass it between
 * components as a Parcelable. writeToParcel flattens the properties into a Parcel, and the nested
 * Creator, published through CREATOR, rebuilds an instance by reading them back in the same
 * sequence.
 */
package pridevo.com.mhbklik.data.models.paymentpattern

import android.os.Parcel
import android.os.Parcelable

data class AccountDetailsModel (var accountId:String,
                                var accountOwner:String,
                                var accountNumber:String,
                                var accountType:String,
                                var currency:String,
                                var status:String,
                                var dateOfCreating:String,
                                var dataOfLastChange:String,
                                var minimum:String,
                                var minimumLastUntil:String,
                                var interest:String,
                                var startTermOfSaving:String,
                                var endTermOfSaving:String,
                                var typeOfStatementDelivery:String,
                                var periodicityOfDelivery:String,
                                var iban:String = "") : Parcelable {
    /**
     * Writes every property, iban included, in constructor order; adding, removing or reordering a
     * field here without changing createFromParcel the same way makes values land in the wrong
     * properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountId)
        parcel.writeString(accountOwner)
        parcel.writeString(accountNumber)
        parcel.writeString(accountType)
        parcel.writeString(currency)
        parcel.writeString(status)
        parcel.writeString(dateOfCreating)
        parcel.writeString(dataOfLastChange)
        parcel.writeString(minimum)
        parcel.writeString(minimumLastUntil)
        parcel.writeString(interest)
        parcel.writeString(startTermOfSaving)
        parcel.writeString(endTermOfSaving)
        parcel.writeString(typeOfStatementDelivery)
        parcel.writeString(periodicityOfDelivery)
        parcel.writeString(iban)
    }

    /**
     * None of the fields holds a file descriptor, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AccountDetailsModel> {
        // Fields are read back in the order writeToParcel writes them
        override fun createFromParcel(parcel: Parcel): AccountDetailsModel {
            // Each readString is non-null asserted, so a parcel with a null at any of the sixteen
            // positions makes this throw NullPointerException instead of building a partial model.
            return AccountDetailsModel(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AccountDetailsModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountDetailsModel> = Creator()
    }

}
