/*
 * Holds one automated payment as a flat row record, tagged with an integer view holder type, where
 * most payment details may be null.
 */
package pridevo.com.mhbklik.data.models.mypermanentaccount

data class AutomatedPaymentsMappedObject(
    val viewHolderType : Int,
    val id : String,
    val sourceAccountNumber :  String,
    val destinationAccountNumber :  String,
    val recipientName :  String,
    val aimOrCurrency: String?,
    val type: String?,
    val status: String?,
    val startDate: String?,
    val expiryDateOrDueDate: String?,
    val debitNumber: String?,
    val debitModelNumber: String?,
    val amount: Double?,
    val isRealized : String?){
    /**
     * Builds a row with only its type set: strings empty, amount zero.
     */
    constructor(viewHolderType :  Int)
            : this( viewHolderType, "",  "", "",
        "", "", "",
        "", "", "",
        "", "", 0.0, "")
}
