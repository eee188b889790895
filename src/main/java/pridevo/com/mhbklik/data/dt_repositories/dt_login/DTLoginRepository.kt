/*
 * Wraps four GeneralEndpoints calls so that each runs its request on the RxJava io scheduler and
 * delivers its result on the Android main thread. The class keeps no state and adds no logic:
 * every argument passes straight to the endpoint.
 */
package pridevo.com.mhbklik.data.dt_repositories.dt_login

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import pridevo.com.mhbklik.data.models.aa_dt.requests.DTDoLogonReq
import pridevo.com.mhbklik.data.models.aa_dt.requests.DTOnlineLoginReq
import pridevo.com.mhbklik.data.network.GeneralEndpoints

class DTLoginRepository(private val service: GeneralEndpoints) {
    fun doLogon(req: DTDoLogonReq) = service.doLogon(req)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    fun getCmsAdvertisements(applicationType: String, userType: String) =
        service.getPopupAdvertisement(applicationType, userType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Page number, page size, sort list and OTP access token are forwarded unchanged, with no
     * check on page bounds or an empty sort list.
     */
    fun getUserIndentures(pageNumber: Int, pageSize: Int, sort: List<String>, otpAccessToken: String) = service.getUserIndentures(pageNumber,pageSize,sort,otpAccessToken)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    fun loginUserByToken(req: DTOnlineLoginReq) = service.onlineLogin(req)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}
