/*
 * Backs an OTP entry screen. updateDigits stores the six digit strings and derives whether all are
 * filled, and submitFinalize sends a finalize request through the repository. Results come out
 * through three read-only StateFlows: screen state, the last successful response and the last
 * error. Success and error are written to separate flows and neither clears the other, so a
 * collector can see a response alongside an earlier error.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_otp

import android.util.Log

import androidx.lifecycle.ViewModel

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import pridevo.com.mhbklik.data.dt_repositories.dt_migrate_card.DTAuthCardMigrateRepository
import pridevo.com.mhbklik.data.models.aa_dt.dt_migrate_card.AuthCardFinalizeReq
import pridevo.com.mhbklik.data.models.aa_dt.dt_migrate_card.AuthCardFinalizeResp

class DTMTokenOTPViewModel(
    private val repository: DTAuthCardMigrateRepository
) : ViewModel() {

    /**
     * Only this ViewModel writes to the mutable flows; the UI collects the read-only views exposed
     * beside each one.
     */
    private val activityStateFlow: MutableStateFlow<DTMTokenOTPActivityState> =
        MutableStateFlow(
            DTMTokenOTPActivityState()
        )
    val activityState: StateFlow<DTMTokenOTPActivityState> = activityStateFlow.asStateFlow()

    /**
     * Stays null until the first successful finalize call.
     */
    private val responseFlow: MutableStateFlow<AuthCardFinalizeResp?> =
        MutableStateFlow(null)
    val responseState: StateFlow<AuthCardFinalizeResp?> = responseFlow.asStateFlow()

    private val errorFlow: MutableStateFlow<Throwable?> =
        MutableStateFlow(null)
    val errorState: StateFlow<Throwable?> = errorFlow.asStateFlow()

    /**
     * No scheduler is applied here, so the observer callbacks run on whatever thread the
     * repository's Single emits on.
     */
    fun submitFinalize(finalizeReq: AuthCardFinalizeReq) {
        repository.finalizeCreateAuthCard(finalizeReq)
            .subscribe(object : SingleObserver<AuthCardFinalizeResp> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onSuccess(t: AuthCardFinalizeResp) {
                    Log.d("mytag", "success: $t")
                    // StateFlow skips values equal to its current one, so a second response equal
                    // to the first gives collectors no new emission.
                    responseFlow.update {
                        t
                    }
                }

                override fun onError(e: Throwable) {
                    errorFlow.update {
                        e
                    }
                }

            })
    }

    /**
     * nextEnabled is true only when none of the six strings is empty. For example,
     * "1","2","3","4","5","" gives false, and a single space still counts as filled because only
     * isEmpty is checked.
     */
    fun updateDigits(
        digit1: String,
        digit2: String,
        digit3: String,
        digit4: String,
        digit5: String,
        digit6: String
    ) {
        activityStateFlow.update {
            it.copy(
                nextEnabled = !(digit1.isEmpty() || digit2.isEmpty() || digit3.isEmpty() || digit4.isEmpty() || digit5.isEmpty() || digit6.isEmpty()),
                digit1 = digit1,
                digit2 = digit2,
                digit3 = digit3,
                digit4 = digit4,
                digit5 = digit5,
                digit6 = digit6
            )
        }
    }

}
