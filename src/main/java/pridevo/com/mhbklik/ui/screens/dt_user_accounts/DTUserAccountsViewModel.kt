/*
 * Keeps the outcome of a logon call and of a CMS advertisement request as read-only StateFlows for
 * the screen to collect. Each flow is a public view over a private MutableStateFlow that only this
 * class writes. doLogon and loadAdvertisement subscribe to repository Singles and push each result
 * into its flow. A logon error is stored as an ErrorGeneralDT until the screen calls
 * clearLogonError. An advertisement error changes nothing.
 */
package pridevo.com.mhbklik.ui.screens.dt_user_accounts

import android.util.Log
import androidx.lifecycle.ViewModel
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import pridevo.com.mhbklik.data.dt_repositories.dt_login.DTLoginRepository
import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.aa_dt.AdvertisementDT
import pridevo.com.mhbklik.data.models.aa_dt.requests.DTDoLogonReq
import pridevo.com.mhbklik.data.models.aa_dt.response.DTDoLogonResp

class DTUserAccountsViewModel(private val loginRepository: DTLoginRepository): ViewModel(){

    /**
     * Starts as null, meaning no logon has succeeded yet; each later success replaces the held
     * response.
     */
    private val mutableLogonResult = MutableStateFlow<DTDoLogonResp?>(null)
    val logonResult = mutableLogonResult.asStateFlow()

    /**
     * Null means no error is waiting to be shown; a non-null value is the mapped error type, not
     * the raw Throwable.
     */
    private val mutableLogonError = MutableStateFlow<ErrorGeneralDT?>(null)
    val logonError = mutableLogonError.asStateFlow()

    /**
     * Stays null until a load succeeds; failed loads never write to it.
     */
    private val mutableAdvertisement = MutableStateFlow<AdvertisementDT?>(null)
    val advertisement = mutableAdvertisement.asStateFlow()

    /**
     * Wraps both arguments in one request; the outcome reaches callers only through logonResult
     * and logonError.
     */
    fun doLogon(userId: String, otpAccessToken: String){
        loginRepository.doLogon(DTDoLogonReq(userId = userId, accessToken = otpAccessToken))
            .subscribe(object : SingleObserver<DTDoLogonResp> {
                override fun onSubscribe(d: Disposable) {
                }
                // Success updates logonResult; a failed logon leaves it in place and reports
                // the error through logonError.
                override fun onSuccess(t: DTDoLogonResp) {
                    Log.e("mytag", "success")
                    mutableLogonResult.update { t }
                }

                override fun onError(e: Throwable) {
                    Log.d("mytag", "error: ${e.stackTraceToString()}")
                    // Converts the Throwable through DTNetworkErrorManager. StateFlow skips a
                    // value equal to the one it holds, so an equal error is only emitted again
                    // after clearLogonError sets it back to null.
                    mutableLogonError.update { DTNetworkErrorManager(e).errorType }
                }
            })
    }

    /** Called once the screen has shown the error, so it is not shown again when the screen restarts. */
    fun clearLogonError() {
        mutableLogonError.update { null }
    }

    // get CMS Advertisement
    fun loadAdvertisement(applicationType: String, userType: String) {
        // Failures are ignored, so advertisement keeps its previous value, which is null if
        // nothing has loaded yet.
        loginRepository.getCmsAdvertisements(applicationType,userType)
            .subscribe(object : SingleObserver<AdvertisementDT> {
                override fun onSubscribe(d: Disposable) {
                }
                override fun onSuccess(t: AdvertisementDT) {
                    mutableAdvertisement.update { t }
                }
                override fun onError(e: Throwable) {
                    // do nothing
                }
            })
    }
}
