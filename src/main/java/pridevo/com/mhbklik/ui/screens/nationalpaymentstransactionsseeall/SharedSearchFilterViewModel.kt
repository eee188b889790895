/*
 * Keeps one observable NationalPaymentSearchFilterState holding the filter object, the number of
 * filters to show and the search text, so several screens can share it. Each setter reads the
 * current value, or a fresh default if there is none, and copies it with only its own fields
 * changed. It then assigns the copy through value, which LiveData requires on the main thread.
 * Observers therefore get a new object on every change, never an edited one.
 */
package pridevo.com.mhbklik.ui.screens.nationalpaymentstransactionsseeall

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import pridevo.com.mhbklik.data.models.aa_dt.custom.DomesticAccountFiltersObj
import pridevo.com.mhbklik.data.models.aa_dt.custom.NationalPaymentInstalmentSearchFilterState
import pridevo.com.mhbklik.data.models.aa_dt.custom.NationalPaymentSearchFilterState

/**
 * Holds the search text and filters of the national payment transactions search.
 */
class SharedSearchFilterViewModel : ViewModel() {

    // Filter and search state
    private val _searchFilterState = MutableLiveData(NationalPaymentSearchFilterState())
    /**
     * Read-only view for observers, backed by the mutable field above.
     */
    val searchFilterState: LiveData<NationalPaymentSearchFilterState> = _searchFilterState


    private val _instalmentFilterState =
        MutableLiveData(NationalPaymentInstalmentSearchFilterState())
    private val instalmentFilterState: LiveData<NationalPaymentInstalmentSearchFilterState> =
        _instalmentFilterState


    /**
     * Replaces the whole filter object and the filter count together, keeping the current search text.
     */
    fun updateFilters(filters: DomesticAccountFiltersObj, filterCount: Int) {
        val current = _searchFilterState.value ?: NationalPaymentSearchFilterState()
        _searchFilterState.value = current.copy(filters = filters, numberOfFiltersToDisplay = filterCount)
    }

    /**
     * Fills in dates only where the stored ones are blank, so this acts as a default and never an
     * override. A non-blank stored dateFrom or dateUntil is kept and the argument for it is
     * ignored. The search text and the filter count stay unchanged.
     */
    fun setDateRange(dateFrom: String, dateUntil: String) {
        val current = _searchFilterState.value ?: NationalPaymentSearchFilterState()
        val f = current.filters
        // Arguments are positional, so their order must match the DomesticAccountFiltersObj
        // constructor. Every field other than the two dates is copied as is.
        _searchFilterState.value = current.copy(
            filters = DomesticAccountFiltersObj(
                f.payerName,
                f.dateFrom.ifBlank { dateFrom },
                f.dateUntil.ifBlank { dateUntil },
                f.amountFrom,
                f.amountTo,
                f.recipientName,
                f.description
            )
        )
    }

    /**
     * The copy keeps the filters and their count, so typing never resets the filters.
     */
    fun updateSearchText(text: String) {
        val current = _searchFilterState.value ?: NationalPaymentSearchFilterState()
        _searchFilterState.value = current.copy(searchText = text)
    }


}
