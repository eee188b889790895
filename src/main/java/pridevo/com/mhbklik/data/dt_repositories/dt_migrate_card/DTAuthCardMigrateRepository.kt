/*
 * Wraps the two steps of creating an authentication card, an init call and a finalize call, each
 * scheduled on the io thread with its result on the main thread. Nothing here enforces their
 * order, so callers decide when to send finalize after init.
 */
package pridevo.com.mhbklik.data.dt_repositories.dt_migrate_card

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import pridevo.com.mhbklik.data.models.aa_dt.dt_migrate_card.AuthCardFinalizeReq
import pridevo.com.mhbklik.data.models.aa_dt.dt_migrate_card.AuthCardInitReq
import pridevo.com.mhbklik.data.network.GeneralEndpoints

class DTAuthCardMigrateRepository(private val service: GeneralEndpoints) {
    fun finalizeCreateAuthCard(authCardReq: AuthCardFinalizeReq) =
        service.finalizeCreateAuthenticationMethodCard(authCardReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())


    fun initCreateAuthCard(authCardReq: AuthCardInitReq) =
        service.initiateCreateAuthenticationMethodCard(authCardReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
