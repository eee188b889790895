/*
 * Keeps the login and welcome screen's request results as StateFlows fed by RxJava calls on
 * DTLoginRepository. Each request method subscribes at once and writes its outcome into a private
 * MutableStateFlow, which is exposed read-only. doLogon and loadPageScaUserIndenture share one
 * error flow, while onlineLogin has its own success and error pair. Values stay until they are
 * replaced or cleared, so a new collector sees the last result immediately. clearStates and
 * clearLogonSuccess reset those values between attempts.
 */
package pridevo.com.mhbklik.ui.screens.dtlogin

import android.util.Log

import androidx.lifecycle.ViewModel

import io.reactivex.Observer
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update

import pridevo.com.mhbklik.data.dt_repositories.dt_login.DTLoginRepository
import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager
import pridevo.com.mhbklik.data.models.aa_dt.AdvertisementDT
import pridevo.com.mhbklik.data.models.aa_dt.PageScaUserIndentureResponseDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.aa_dt.requests.DTDoLogonReq
import pridevo.com.mhbklik.data.models.aa_dt.requests.DTOnlineLoginReq
import pridevo.com.mhbklik.data.models.aa_dt.response.DTDoLogonResp
import pridevo.com.mhbklik.data.models.aa_dt.response.DTOnlineLoginResp
import pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.activation_code.DTMTokenActivationCodeActivityState
import pridevo.com.mhbklik.util.managers.AccountsManager

class DTWelcomeViewModel(private val repository: DTLoginRepository) : ViewModel() {

    private val _activationState = MutableStateFlow(DTMTokenActivationCodeActivityState())
    private val activationStateFlow: StateFlow<DTMTokenActivationCodeActivityState> = _activationState.asStateFlow()
    private val _sessionState = MutableStateFlow<Any?>(null)
    val sessionFlow: StateFlow<Any?> = _sessionState.asStateFlow()
    // Shared error state for logon and page requests
    private val _error = MutableStateFlow<ErrorGeneralDT?>(null)
    /**
     * Holds the last successful logon response until clearLogonSuccess sets it back to null.
     */
    private val _logonSuccess = MutableStateFlow<DTDoLogonResp?>(null)
    private val _pageScaUserIndenture = MutableStateFlow<PageScaUserIndentureResponseDT?>(null)
    private val _tanState = MutableStateFlow<Any?>(null)
    val tanFlow: StateFlow<Any?> = _tanState.asStateFlow()


    /**
     * On success the response replaces _logonSuccess. On failure the throwable is mapped through
     * DTNetworkErrorManager and its errorType is written to the shared error flow.
     */
    fun doLogon(
        userId: String,
        otpAccessToken: String
    ) {
        repository.doLogon(DTDoLogonReq(userId, otpAccessToken))
            .subscribe(object : SingleObserver<DTDoLogonResp> {
                override fun onSubscribe(d: Disposable) {}
                override fun onSuccess(t: DTDoLogonResp) {
                    Log.e("mytag", "success: $t")
                    // StateFlow skips a value equal to the current one, so an identical response
                    // arriving twice emits only once.
                    _logonSuccess.update { t }
                }

                override fun onError(e: Throwable) {
                    val error = DTNetworkErrorManager(e)
                    _error.update { error.errorType }
                }
            })
    }

    private val _onlineErrorState = MutableStateFlow<ErrorGeneralDT?>(null)
    val onlineErrorFlow: StateFlow<ErrorGeneralDT?> = _onlineErrorState.asStateFlow()
    private val _onlineSuccessState = MutableStateFlow<DTOnlineLoginResp?>(null)
    val onlineSuccessFlow: StateFlow<DTOnlineLoginResp?> = _onlineSuccessState.asStateFlow()
    /**
     * This flow also receives errors from loadPageScaUserIndenture, so a collector cannot tell
     * which of the two requests failed.
     */
    val logonErrorFlow: StateFlow<ErrorGeneralDT?> = _error.asStateFlow()
    val logonSuccessFlow: StateFlow<DTDoLogonResp?> = _logonSuccess.asStateFlow()
    val pageScaFlow: StateFlow<PageScaUserIndentureResponseDT?> = _pageScaUserIndenture.asStateFlow()

    /**
     * Success and failure go to the online flows, kept apart from the doLogon flows.
     */
    fun onlineLogin(deviceSn: String){
        Log.d("mytag", "token: $deviceSn")
        repository.loginUserByToken(DTOnlineLoginReq(deviceSn)).subscribe(object : SingleObserver<DTOnlineLoginResp>{
            override fun onSubscribe(d: Disposable) {
            }

            override fun onSuccess(t: DTOnlineLoginResp) {
                Log.d("mytag", "success: $t")
                _onlineSuccessState.update { t }
            }

            override fun onError(e: Throwable) {
                val error = DTNetworkErrorManager(e)
                _onlineErrorState.update { error.errorType }
            }
        })
    }


    fun loadPageScaUserIndenture(
        page: Int,
        pageSize: Int,
        sort: List<String>,
        otpAccessToken: String
    ) {
        // Each onNext replaces the stored page, so after several emissions only the latest page
        // remains. Completion changes no state.
        repository.getUserIndentures(page,pageSize,sort,otpAccessToken).subscribe(object : Observer<PageScaUserIndentureResponseDT>{
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: PageScaUserIndentureResponseDT) {
                _pageScaUserIndenture.update { t }
            }

            override fun onError(e: Throwable) {
                val error = DTNetworkErrorManager(e)
                _error.update { error.errorType }
            }

            override fun onComplete() {
            }

        })
    }

    /**
     * Resetting to null lets an identical error emit again later; for example, the same
     * ErrorGeneralDT twice in a row would otherwise be dropped as equal. Success flows are left
     * untouched.
     */
    fun clearStates(){
        _onlineErrorState.value=null
        _error.value=null
    }

    /**
     * Clearing lets the same logon response be observed again on a later attempt.
     */
    fun clearLogonSuccess() {
        _logonSuccess.update { null }
    }

    /**
     * One holder is shared across calls, so once an advertisement has loaded, a later call's
     * returned flow emits it straight away while its new request is still pending.
     */
    private val _advertisement = MutableStateFlow<AdvertisementDT?>(null)

    /**
     * Loads the CMS pop-up advertisement for the user type stored at logon ("FIOS" is a physical
     * entity, any other a legal one) and gives it once it has arrived; a failed load emits nothing.
     */
    fun advertisements(): Flow<AdvertisementDT> {
        // A null or any non-"FIOS" selectedId falls to "LEGAL_ENTITY".
        val entityType = if (AccountsManager.getInstance().selectedId == "FIOS") "PHYSICAL_ENTITY" else "LEGAL_ENTITY"
        repository.getCmsAdvertisements("MBANKING", entityType)
            .subscribe(object : SingleObserver<AdvertisementDT> {
                override fun onSubscribe(d: Disposable) {}
                override fun onSuccess(t: AdvertisementDT) {
                    _advertisement.update { t }
                }
                override fun onError(e: Throwable) {}
            })
        // A collector suspends until a non-null value arrives. If the request fails and nothing
        // was loaded before, it keeps waiting.
        return _advertisement.filterNotNull()
    }
}
