/*
 * Tracks the three PIN entries of the change-PIN screen and decides when confirming is allowed.
 * Each update method receives all six digits of one entry and joins them into a string. It
 * rebuilds the other two entries from the current state through the getter methods. It then writes
 * the new digits and a recomputed confirmEnabled flag into the state flow in one copy. The UI
 * reads state, and the three update methods are the only writers of mutableState.
 */
package pridevo.com.mhbklik.ui.screens.dt_my_mtoken.change_pin

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class DTMyMTokenChangePinViewModel : ViewModel() {

    /**
     * This is the private writable source, and outside code sees it only through the read-only
     * state view.
     */
    private val mutableState = MutableStateFlow(DTMyMTokenChangePinActivityState())
    val state = mutableState.asStateFlow()

    fun updateOldPin(
        oldDigit1: String,
        oldDigit2: String,
        oldDigit3: String,
        oldDigit4: String,
        oldDigit5: String,
        oldDigit6: String
    ) {
        // The incoming digits are joined here, while the other two entries are read from the
        // current state before update runs, so the check combines this entry's fresh value with
        // the stored values of the others.
        val oldPin = oldDigit1 + oldDigit2 + oldDigit3 + oldDigit4 + oldDigit5 + oldDigit6
        val newPin = newPin()
        val confirmPin = confirmPin()

        mutableState.update {
            it.copy(
                oldDigit1 = oldDigit1,
                oldDigit2 = oldDigit2,
                oldDigit3 = oldDigit3,
                oldDigit4 = oldDigit4,
                oldDigit5 = oldDigit5,
                oldDigit6 = oldDigit6,
                confirmEnabled = isValidNewPin(oldPin, newPin, confirmPin)
            )
        }
    }

    fun updateNewPin(
        newDigit1: String,
        newDigit2: String,
        newDigit3: String,
        newDigit4: String,
        newDigit5: String,
        newDigit6: String
    ) {
        val oldPin = oldPin()
        val newPin = newDigit1 + newDigit2 + newDigit3 + newDigit4 + newDigit5 + newDigit6
        val confirmPin = confirmPin()

        mutableState.update {
            it.copy(
                newDigit1 = newDigit1,
                newDigit2 = newDigit2,
                newDigit3 = newDigit3,
                newDigit4 = newDigit4,
                newDigit5 = newDigit5,
                newDigit6 = newDigit6,
                confirmEnabled = isValidNewPin(oldPin, newPin, confirmPin)
            )
        }
    }

    fun updateConfirmPin(
        confirmDigit1: String,
        confirmDigit2: String,
        confirmDigit3: String,
        confirmDigit4: String,
        confirmDigit5: String,
        confirmDigit6: String
    ) {
        val oldPin = oldPin()
        val newPin = newPin()
        val confirmPin = confirmDigit1 + confirmDigit2 + confirmDigit3 + confirmDigit4 + confirmDigit5 + confirmDigit6

        mutableState.update {
            it.copy(
                confirmDigit1 = confirmDigit1,
                confirmDigit2 = confirmDigit2,
                confirmDigit3 = confirmDigit3,
                confirmDigit4 = confirmDigit4,
                confirmDigit5 = confirmDigit5,
                confirmDigit6 = confirmDigit6,
                confirmEnabled = isValidNewPin(oldPin, newPin, confirmPin)
            )
        }
    }

    /**
     * Joins the six old-digit fields of the latest state; empty fields add nothing, so a
     * half-filled entry gives a shorter string.
     */
    fun oldPin(): String {
        val state = state.value
        return state.oldDigit1 +
                state.oldDigit2 +
                state.oldDigit3 +
                state.oldDigit4 +
                state.oldDigit5 +
                state.oldDigit6
    }

    fun newPin(): String {
        val state = state.value
        return state.newDigit1 +
                state.newDigit2 +
                state.newDigit3 +
                state.newDigit4 +
                state.newDigit5 +
                state.newDigit6
    }

    private fun confirmPin(): String {
        val state = state.value
        return state.confirmDigit1 +
                state.confirmDigit2 +
                state.confirmDigit3 +
                state.confirmDigit4 +
                state.confirmDigit5 +
                state.confirmDigit6
    }

    /**
     * Enables confirm only when the joined new PIN is six characters long, differs from the old
     * PIN and equals the confirmation. For example, old 111111, new 123456 and confirm 123456 give
     * true, while confirm 12345 or old 123456 give false.
     */
    private fun isValidNewPin(oldPin: String, newPin: String, confirmPin: String): Boolean =
        newPin.length == 6 && oldPin != newPin && newPin == confirmPin
}
