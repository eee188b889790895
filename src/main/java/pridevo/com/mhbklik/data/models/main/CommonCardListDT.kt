/*
 * Holds one account or card entry for a selectable list, with amounts and currency; every field is
 * nullable and mutable.
 */
package pridevo.com.mhbklik.data.models.main

data class CommonCardListDT (
    var id: String?,
    var accountNumber:String?,
    var transactionName:String?,
    var type:String?,
    var status:String?,
    var currency: String?,
    var availableAmount: Double?,
    var reservedAmount: Double?,
    var upcomingCollection: Double?,
    var isSelected: Boolean=false
) {
    /**
     * Builds an entry with only an id; the other fields stay null and isSelected is false.
     */
    constructor(id: String?) : this(id, null, null, null, null, null, null, null, null, false)

    constructor() : this(null, null, null, null, null, null, null, null, null, false)
}
