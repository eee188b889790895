/*
 * Holds the details of one Visa Direct payment (source card, amount, recipient data and the
 * logged-in user's alias data) and makes them Parcelable so they can be passed between Android
 * components. writeToParcel writes the fields in a fixed sequence, and CREATOR.createFromParcel
 * reads them back in that same sequence. The nested alias data goes into the same parcel, last.
 */
package pridevo.com.mhbklik.ui.screens.visadirect.custommodels

import android.os.Parcel
import android.os.Parcelable
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectUserAliasResp

data class VisaDirectPaymentDataClass(
    var fromCardId: Int,
    var paymentAmount: Double,
    val toPanOrPhoneNumber: String,
    var alias: String = "",
    var issuerName: String = "",
    var registeredName: String = "",
    var fullNameAndSurname: String = "",
    var paymentPurpose: String = "",
    var countryRecipientCode: String = "",
    var countryRecipientFullName: String = "",
    var fullPanCard: String = "",
    val addressRecipient: String = "",
    var loggedUserVisaData: VisaDirectUserAliasResp = VisaDirectUserAliasResp("", "", "", "", "", "")
):Parcelable{
    override fun describeContents(): Int {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0
    }

    //deserialization
    companion object CREATOR:Parcelable.Creator<VisaDirectPaymentDataClass>{
        override fun createFromParcel(parcel: Parcel):VisaDirectPaymentDataClass{
            // Parcels hold no field names, so every read must follow writeToParcel's order
            // exactly; swapping two reads would shift each later value into the wrong field.
            return VisaDirectPaymentDataClass(
                fromCardId = parcel.readInt(),
                paymentAmount = parcel.readDouble(),
                toPanOrPhoneNumber = parcel.readString()!!,
                alias = parcel.readString()!!,
                issuerName = parcel.readString()!!,
                registeredName = parcel.readString()!!,
                fullNameAndSurname = parcel.readString()!!,
                paymentPurpose = parcel.readString()!!,
                countryRecipientCode = parcel.readString()!!,
                countryRecipientFullName  = parcel.readString()!!,
                fullPanCard  = parcel.readString()!!,
                addressRecipient = parcel.readString()!!,
                loggedUserVisaData = VisaDirectUserAliasResp.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<VisaDirectPaymentDataClass?> {
            // The Parcelable.Creator contract has this return an array of the given size with
            // every slot null.
            return arrayOfNulls(size)

        }
    }

    //serialization
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Any field added or reordered here needs the same change in createFromParcel.
        out.writeInt(fromCardId)
        out.writeDouble(paymentAmount)
        out.writeString(toPanOrPhoneNumber)
        out.writeString(alias)
        out.writeString(issuerName)
        out.writeString(registeredName)
        out.writeString(fullNameAndSurname)
        out.writeString(paymentPurpose)
        out.writeString(countryRecipientCode)
        out.writeString(countryRecipientFullName)
        out.writeString(fullPanCard)
        out.writeString(addressRecipient)
        // The nested object writes into the same parcel right after addressRecipient, where its
        // CREATOR reads it back.
        loggedUserVisaData.writeToParcel(out, flags)
    }


}
