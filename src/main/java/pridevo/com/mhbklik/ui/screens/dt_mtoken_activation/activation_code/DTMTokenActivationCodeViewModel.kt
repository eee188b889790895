/*
 * Holds the invite code and confirm flag in one state flow that the activation code screen
 * collects; updateInviteCode is its only writer.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.activation_code

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class DTMTokenActivationCodeViewModel: ViewModel() {
    private val mutableState = MutableStateFlow(DTMTokenActivationCodeActivityState())
    val state: StateFlow<DTMTokenActivationCodeActivityState> = mutableState.asStateFlow()

    fun updateInviteCode(code: String) {
        // The flag is derived from the code in the same atomic update; for example, " " still
        // enables confirming, because only an empty string disables it.
        mutableState.update { currentState ->
            currentState.copy(confirmEnabled = code.isNotEmpty(), inviteCode = code)
        }
    }
}
