/*
 * Holds one page of BankContent rows along with the paging counts for that page.
 */
package pridevo.com.mhbklik.data.models.aa_dt

data class BanksDT(
        val content: List<BankContent>,
        val number: Int?,
        val size: Int,
        val numberOfElements: Int?,
        val totalElements: Int?,
        val totalPages: Int?)
