/*
 * Holds search text, instalment purchase filters and a count of filters to show; defaults are
 * empty text, four empty filter strings and zero.
 */
package pridevo.com.mhbklik.data.models.aa_dt.custom

data class NationalPaymentInstalmentSearchFilterState(
                                                      val searchText: String = "",
                                                      val filters: InstalmentPurchaseFilter = InstalmentPurchaseFilter("", "", "", ""),
                                                      val numberOfFiltersToDisplay: Int = 0)
