/*
 * Carries one entry of a template list as a view holder type code plus thirteen strings, where
 * only title is non-null. The secondary constructor builds a placeholder entry carrying only the
 * view holder type. The object crosses Android component boundaries as a Parcel, so the Parcel
 * constructor must read fields in exactly the order writeToParcel writes them.
 */
package pridevo.com.mhbklik.data.models.main.templates

import android.os.Parcel
import android.os.Parcelable

/*
* Presentation model for the domestic and foreign template list
*/
data class DomesticAndForeignMappedObject(
        val typeViewHolder: Int, /* Type of view holder */
        val id: String?,
        val title: String,
        val paymentPurpose: String?,
        val currency: String?,
        val sourceAccountNumber: String?,
        val creditModelNumberOrDestinationIBAN: String?,
        val creditNumberOrDestinationAccountName: String?,
        val debitModelNumberOrDestinationAccountAddress: String?,
        val debitNumberOrDestinationAccountCity: String?,
        val destinationAccountNumberOrDestinationAccountSWIFT: String?,
        var destinationAccountNameOrExpenseType: String?,
        val destinationCountryForeignTemplate: String?,
        val colorCustomization: String?
) : Parcelable {

    /* Constructor that only sets the view holder type */
    constructor(typeViewHolder: Int) : this(typeViewHolder, null,
            "",
            null, null,
            null, null, null, null, null, null, null, null, null)


    //region********************** PARCEL DATA **********************
    companion object CREATOR : Parcelable.Creator<DomesticAndForeignMappedObject> {
        // Delegates to the Parcel constructor, which relies on the stream being positioned at this
        // object's first field.
        override fun createFromParcel(parcel: Parcel): DomesticAndForeignMappedObject {
            return DomesticAndForeignMappedObject(parcel)
        }

        // Returns an array of the requested size with every slot null.
        override fun newArray(size: Int): Array<DomesticAndForeignMappedObject?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads one Int and then thirteen strings in the same order writeToParcel writes them, so
     * adding or reordering a property in only one place shifts every later value into the wrong
     * field. A null title read back becomes "".
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString() ?: "",
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    /**
     * destinationAccountNameOrExpenseType is a var, so whatever value it holds at this moment is
     * what gets written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(typeViewHolder)
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(paymentPurpose)
        parcel.writeString(currency)
        parcel.writeString(sourceAccountNumber)
        parcel.writeString(creditModelNumberOrDestinationIBAN)
        parcel.writeString(creditNumberOrDestinationAccountName)
        parcel.writeString(debitModelNumberOrDestinationAccountAddress)
        parcel.writeString(debitNumberOrDestinationAccountCity)
        parcel.writeString(destinationAccountNumberOrDestinationAccountSWIFT)
        parcel.writeString(destinationAccountNameOrExpenseType)
        parcel.writeString(destinationCountryForeignTemplate)
        parcel.writeString(colorCustomization)
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }
//endregion

}
