/*
 * Holds the card-activation form and sends the card migration request, exposing all results
 * through read-only StateFlows. Each update method replaces one field of the activity state
 * through copy, so collectors receive a new snapshot for every edit. initCardMigration sends an
 * AuthCardInitReq through the repository's Single and routes the outcome into either responseFlow
 * or errorFlow, leaving the other one untouched. A separate buttonEnabled flag starts as true,
 * changes only through enableButton and disableButton, and is not tied to nextEnabled.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.card_activation

import android.util.Log
import androidx.lifecycle.ViewModel
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import pridevo.com.mhbklik.data.dt_repositories.dt_migrate_card.DTAuthCardMigrateRepository
import pridevo.com.mhbklik.data.models.aa_dt.dt_migrate_card.AuthCardInitReq
import pridevo.com.mhbklik.data.models.aa_dt.dt_migrate_card.AuthCardInitResp

class DTMTokenCardActivationViewModel(
    private val repository: DTAuthCardMigrateRepository
) : ViewModel() {
    private val mutableActivityState = MutableStateFlow(DTMTokenCardActivationActivityState())
    val activityState = mutableActivityState.asStateFlow()

    /**
     * nextEnabled is recomputed through isNextEnabled on every update rather than derived from the
     * new expiration date value.
     */
    fun updateCardExpirationDate(cardExpirationDate: String) = mutableActivityState.update {
        it.copy(
            nextEnabled = isNextEnabled(),
            cardExpirationDate = cardExpirationDate
        )
    }

    /**
     * Neither flow is cleared before a new request, so an earlier error stays in errorFlow after a
     * later success, and the reverse. StateFlow also drops a value that equals its current one, so
     * a repeated identical response does not emit again.
     */
    fun initCardMigration(initReq: AuthCardInitReq) {
        repository
            .initCreateAuthCard(initReq)
            .subscribe(object : SingleObserver<AuthCardInitResp> {
                override fun onSubscribe(d: Disposable) {}

                override fun onSuccess(t: AuthCardInitResp) {
                    Log.d("mytag", "success: $t")
                    mutableResponse.update { t }
                }

                override fun onError(e: Throwable) {
                    Log.d("mytag", "error: ${e.stackTraceToString()}")
                    mutableError.update { e }
                }
            })
    }

    private val mutableResponse = MutableStateFlow<AuthCardInitResp?>(null)
    val responseFlow = mutableResponse.asStateFlow()
    private val mutableError = MutableStateFlow<Throwable?>(null)
    val errorFlow = mutableError.asStateFlow()
    private val mutableStatus = MutableStateFlow<Any?>(null)
    private val status = mutableStatus.asStateFlow()


    fun updateJmbgNumber(jmbgNumber: String) = mutableActivityState.update {
        it.copy(
            nextEnabled = isNextEnabled(),
            jmbgNumber = jmbgNumber
        )
    }

    fun updatePhoneNumber(phoneNumber: String) = mutableActivityState.update {
        it.copy(
            nextEnabled = isNextEnabled(),
            phoneNumber = phoneNumber
        )
    }

    fun updateLastFourCardDigits(lastFourCardDigits: String) = mutableActivityState.update {
        it.copy(
            nextEnabled = isNextEnabled(),
            lastFourCardDigits = lastFourCardDigits
        )
    }

    // Input validation is not applied; the next step is always enabled.
    fun isNextEnabled(): Boolean {
        return true
    }

    private val mutableButtonEnabled = MutableStateFlow(true)
    val buttonEnabled = mutableButtonEnabled.asStateFlow()
    fun enableButton() = mutableButtonEnabled.update { true }
    fun disableButton() = mutableButtonEnabled.update { false }
}
