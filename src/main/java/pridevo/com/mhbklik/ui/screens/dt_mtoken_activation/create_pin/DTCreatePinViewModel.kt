/*
 * Holds the six PIN digit entries in an observable StateFlow. updateDigits replaces all six at
 * once and recomputes whether the next step is allowed. getPin reads the latest snapshot and joins
 * the digits.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.create_pin

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class DTCreatePinViewModel : ViewModel() {
    private val mutableState = MutableStateFlow(DTCreatePinActivityState())
    val state: StateFlow<DTCreatePinActivityState> = mutableState.asStateFlow()

    /**
     * Joins the digits in order from the current state, so "1","2","3","4","5","6" give "123456";
     * an empty digit just makes the result shorter.
     */
    fun getPin(): String {
        return state.value.let {
            it.digit1 + it.digit2 + it.digit3 + it.digit4 + it.digit5 + it.digit6
        }
    }

    fun updateDigits(digit1: String, digit2: String, digit3: String, digit4: String, digit5: String, digit6: String) {
        // nextEnabled is derived from the passed values and is true only when none of the six is
        // empty.
        mutableState.update { currentState ->
            currentState.copy(
                nextEnabled = (
                        digit1.isNotEmpty()
                                && digit2.isNotEmpty()
                                && digit3.isNotEmpty()
                                && digit4.isNotEmpty()
                                && digit5.isNotEmpty()
                                && digit6.isNotEmpty()
                        ),
                digit1 = digit1,
                digit2 = digit2,
                digit3 = digit3,
                digit4 = digit4,
                digit5 = digit5,
                digit6 = digit6,
            )
        }
    }

}
