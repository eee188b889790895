package pridevo.com.mhbklik.ui.screens.dtlogin

import kotlinx.coroutines.flow.first
import pridevo.com.mhbklik.data.models.aa_dt.AdvertisementDT

class WelcomeActivityStartMainActivityAd(private val activity : WelcomeActivity){
    /**
     * Returns the first advertisement once it has loaded.
     */
    operator suspend fun invoke() : AdvertisementDT? {
        return activity.viewModel.advertisements().first()
    }
}
