/*
 * Keeps the manual activation screen's state in a StateFlow. Each setter changes one text field
 * and copies the rest unchanged.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.manual_activation

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import pridevo.com.mhbklik.data.repositories.accountdetails.accounthistory.AccountHistoryRepository

class DTMTokenManualActivationViewModel(
    repository: AccountHistoryRepository
) : ViewModel() {
    private val mutableState = MutableStateFlow(DTMTokenManualActivationActivityState())
    val state: StateFlow<DTMTokenManualActivationActivityState> = mutableState.asStateFlow()

    /**
     * Stores the id and sets nextEnabled to true. update applies the copy atomically against the
     * latest state.
     */
    fun setActivationId(activationId: String) {
        mutableState.update { currentState ->
            currentState.copy(nextEnabled = true, activationId = activationId)
        }
    }

    /**
     * Works the same way as setActivationId, but for the URL field.
     */
    fun setActivationUrl(activationUrl: String) {
        mutableState.update { currentState ->
            currentState.copy(nextEnabled = true, activationUrl = activationUrl)
        }
    }


}
