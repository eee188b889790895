/*
 * Holds search text, domestic account filters and a count of filters to show; defaults are empty
 * text, seven empty filter strings and zero.
 */
package pridevo.com.mhbklik.data.models.aa_dt.custom

data class NationalPaymentSearchFilterState(
                                            val searchText: String = "",
                                            val filters: DomesticAccountFiltersObj = DomesticAccountFiltersObj("", "", "", "", "", "", ""),
                                            val numberOfFiltersToDisplay: Int = 0)
