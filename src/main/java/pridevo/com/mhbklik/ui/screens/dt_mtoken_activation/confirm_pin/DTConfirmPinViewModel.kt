/*
 * Holds the expected PIN and compares the six entered digits against it, publishing the result as
 * a StateFlow that the activity collects.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.confirm_pin

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class DTConfirmPinViewModel : ViewModel() {

    private val mutableState = MutableStateFlow(DTConfirmPinActivityState())
    val state: StateFlow<DTConfirmPinActivityState> = mutableState.asStateFlow()
    /**
     * The expected PIN, which must be set before updateDigits is called because the comparison
     * reads it.
     */
    var pin = ""

    fun updateDigits(
        digit1: String,
        digit2: String,
        digit3: String,
        digit4: String,
        digit5: String,
        digit6: String,
    ) {
        // Digits are joined in order: with pin "123456", digits 1 to 6 give "123456" and enable
        // confirm, while an empty digit6 gives "12345" and disables it. The isNotEmpty check stops
        // an empty pin from matching six empty fields.
        val pinInputCombined = "$digit1$digit2$digit3$digit4$digit5$digit6"

        mutableState.update {
            it.copy(
                digit1 = digit1,
                digit2 = digit2,
                digit3 = digit3,
                digit4 = digit4,
                digit5 = digit5,
                digit6 = digit6,
                confirmEnabled = pinInputCombined == pin && pinInputCombined.isNotEmpty(),
            )
        }
    }
}
