/*
 * Exposes one call that changes the authentication method through the endpoint service, with the
 * request on the io scheduler and the result observed on the main thread.
 */
package pridevo.com.mhbklik.data.dt_repositories.dt_migrate

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import pridevo.com.mhbklik.data.network.GeneralEndpoints

class DTMigrateRepository(private val service: GeneralEndpoints) {
    fun migrateUser() = service.changeAuthenticationMethodMbanking()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

}
