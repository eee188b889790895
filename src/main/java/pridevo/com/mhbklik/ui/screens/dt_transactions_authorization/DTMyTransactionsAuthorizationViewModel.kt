/*
 * Holds two lists of push transactions for the consent and authorization screens, each in a
 * private MutableStateFlow that callers see only as a read-only StateFlow. Callers replace a whole
 * list with setConsentList or setAuthorizationList, then change single items. updateTxState raises
 * a loading flag on items matched by tx, and updateRequestState clears flags on items matched by
 * requestId. Each change builds a new list through copy(), so collectors get a new value instead
 * of a mutated one.
 */
package pridevo.com.mhbklik.ui.screens.dt_transactions_authorization

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import pridevo.com.mhbklik.data.models.aa_dt.dt_login.DTPushTransactionUI
import pridevo.com.mhbklik.data.repositories.mypayments.MyPaymentsRepository

class DTMyTransactionsAuthorizationViewModel(
    private val repository : MyPaymentsRepository
) : ViewModel(){

    /**
     * Consent list, read through getConsentFlow. In the shown code, nothing but setConsentList
     * fills it.
     */
    private val _consentStateFlow = MutableStateFlow<List<DTPushTransactionUI>>(emptyList())
    private val consentStateFlow : StateFlow<List<DTPushTransactionUI>> = _consentStateFlow.asStateFlow()

    /**
     * Authorization list. DTConsentActivity fills it from its worker thread with the parsed
     * consent transactions.
     */
    private val _authorizationStateFlow = MutableStateFlow<List<DTPushTransactionUI>>(emptyList())
    private val authorizationStateFlow : StateFlow<List<DTPushTransactionUI>> = _authorizationStateFlow.asStateFlow()

    fun getConsentFlow() = consentStateFlow

    fun getAuthorizationFlow() = authorizationStateFlow

    /**
     * Clears the flags of the item whose requestId matches. In the authorization list both
     * isRejectLoading and isAcceptLoading are cleared; in the consent list only one is, chosen by
     * isMultiplePayment.
     */
    fun updateRequestState(consent : DTPushTransactionUI, isMultiplePayment : Boolean){
        // MutableStateFlow.update retries its lambda until the compare-and-set succeeds, so
        // concurrent changes are not lost. If no requestId matches, the mapped list equals the old
        // one and StateFlow emits nothing.
        _authorizationStateFlow.update { list ->
            list.map {item ->
                if(consent.requestId == item.requestId){
                    item.copy(isRejectLoading = false, isAcceptLoading = false)
                } else {
                    item
                }
            }
        }
        _consentStateFlow.update { list ->
            list.map { item ->
                if(consent.requestId == item.requestId){
                    if(isMultiplePayment){
                        item.copy(isAcceptLoading = false)
                    } else {
                        item.copy(isRejectLoading = false)
                    }
                } else {
                    item
                }
            }
        }
    }

    /**
     * Sets the loading flag on items whose tx equals consent.tx, in both lists. true sets
     * isAcceptLoading and false sets isRejectLoading. For example, with false, a matching item
     * ends up with isRejectLoading = true. A later updateRequestState(item, false) clears
     * isRejectLoading in the consent list and both flags in the authorization list, but only if
     * that item also matches on requestId.
     */
    fun updateTxState(consent : DTPushTransactionUI, isMultiplePayments : Boolean){
        _authorizationStateFlow.update {  list ->
             list.map {item ->
                 if(consent.tx == item.tx){
                     if(isMultiplePayments){
                         item.copy(isAcceptLoading = true)
                     } else {
                         item.copy(isRejectLoading = true)
                     }
                 } else {
                     item
                 }
             }
        }
        _consentStateFlow.update { list ->
            list.map { item ->
                if(consent.tx == item.tx){
                    if(isMultiplePayments){
                        item.copy(isAcceptLoading = true)
                    } else {
                        item.copy(isRejectLoading = true)
                    }
                } else {
                    item
                }
            }
        }

    }

    /**
     * The lambda ignores the previous value and returns the given list, so this replaces the list
     * rather than merging into it.
     */
    fun setConsentList(list : List<DTPushTransactionUI>){
        _consentStateFlow.update { list }
    }

    fun setAuthorizationList(list : List<DTPushTransactionUI>){
        _authorizationStateFlow.update { list }
    }

}
