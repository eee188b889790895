package pridevo.com.mhbklik.ui.screens.dtlogin

import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.first
import pridevo.com.mhbklik.data.models.aa_dt.AdvertisementDT

class WelcomeActivityStartMainActivityAd(private val activity : WelcomeActivity){
    /**
     * Returns the first advertisement; first() throws when the flow is empty.
     */
    operator suspend fun invoke() : AdvertisementDT? {
        return activity.viewModel.advertisements().asFlow().first()
    }
}
