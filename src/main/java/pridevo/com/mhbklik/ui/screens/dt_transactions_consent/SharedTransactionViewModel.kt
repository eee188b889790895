/*
 * Carries the consent item picked in the list to the preview screen. selectItem sets it,
 * getSelectedItem exposes it as read-only LiveData, and clearSelection resets it to null.
 */
package pridevo.com.mhbklik.ui.screens.dt_transactions_consent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import pridevo.com.mhbklik.data.models.aa_dt.dt_login.DTPushTransactionUI

class SharedTransactionViewModel : ViewModel() {
    private val _selectedItemTrTxn = MutableLiveData<DTPushTransactionUI?>()
    private val selectedItem: LiveData<DTPushTransactionUI?> = _selectedItemTrTxn

    fun selectItem(item: DTPushTransactionUI) {
        // LiveData.setValue must run on the main thread. onConsentGroupSelected calls it from an
        // adapter callback.
        _selectedItemTrTxn.value = item
    }

    fun getSelectedItem() : LiveData<DTPushTransactionUI?> {
        return selectedItem
    }

    /**
     * Observers receive null after this.
     */
    fun clearSelection(){
        _selectedItemTrTxn.value = null
    }
}
