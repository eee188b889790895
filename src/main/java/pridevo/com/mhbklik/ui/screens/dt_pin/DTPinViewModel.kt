/*
 * Keeps the six PIN digit fields in a state flow, recomputes the confirm flag on each update and
 * joins the digits into the PIN when read. Callers pass all six values together through
 * updateDigits. pin reads the current state value, so it reflects the latest update.
 */
package pridevo.com.mhbklik.ui.screens.dt_pin

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class DTPinViewModel : ViewModel() {

    private val mutableState = MutableStateFlow(DTPinActivityState())
    val state: StateFlow<DTPinActivityState> = mutableState.asStateFlow()

    fun updateDigits(
        digit1: String,
        digit2: String,
        digit3: String,
        digit4: String,
        digit5: String,
        digit6: String
    ) {
        // Confirm is enabled only when all six strings are non-empty, so a single blank digit
        // leaves it false.
        mutableState.update {
            it.copy(
                confirmEnabled = digit1.isNotEmpty() &&
                        digit2.isNotEmpty() &&
                        digit3.isNotEmpty() &&
                        digit4.isNotEmpty() &&
                        digit5.isNotEmpty() &&
                        digit6.isNotEmpty(),
                digit1 = digit1,
                digit2 = digit2,
                digit3 = digit3,
                digit4 = digit4,
                digit5 = digit5,
                digit6 = digit6,
            )
        }
    }

    /**
     * Joins the digits in order, so "1","2","3","4","5","6" gives "123456".
     */
    val pin: String
        get() {
            val state = state.value
            return state.digit1 + state.digit2 + state.digit3 + state.digit4 + state.digit5 + state.digit6
        }
}
