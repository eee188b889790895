/*
 * Waits up to five seconds for an advertisement and adds any ad it gets to the intent for
 * MainActivity. It then either starts MainActivity expecting a Google Pay verification result, or
 * starts it through mainActivityProvider with a slide animation and closes this screen.
 */
package pridevo.com.mhbklik.ui.screens.dtlogin

import android.content.Intent
import android.util.Log
import com.pridevo.hbklik.R
import kotlinx.coroutines.withTimeoutOrNull
import pridevo.com.mhbklik.ui.screens.main.MainActivity
import pridevo.com.mhbklik.util.Constants

internal suspend fun WelcomeActivity.startMainActivityWithAd() {
    // 5 second timeout for ad loading
    val ad = withTimeoutOrNull(5000L) {
        loadAdvertisement()
    }
    
    // On timeout withTimeoutOrNull yields null, so no ad extras are added and EXTRA_SHOW_CMS_AD is
    // absent from the intent.
    val intent = Intent(this, MainActivity::class.java).apply {
        ad?.let {
            putExtra("EXTRA_SHOW_CMS_AD", true)
            putExtra("EXTRA_AD_TITLE", it.title)
            putExtra("EXTRA_AD_CONTENT", it.content)
            putExtra("EXTRA_AD_IMAGE_URL", it.image)
            putExtra("EXTRA_AD_URL", it.url)
            putExtra("EXTRA_AD_ID", it.id?.toString())
            putExtra("EXTRA_AD_REPETITIONS", it.repetitions ?: 999999)
        }
    }

    isGooglePayVerificationRequested()
    if (isGooglePayVerificationRequested()) {
        Log.e("DEBUGTAG", "unutar welcome screen: ${isGooglePayVerificationRequested()}")
        intent.putExtra(Constants.googlePayVerificationEvent, isGooglePayVerificationRequested())
        startActivityForResult(intent, Constants.GOOGLE_PAY_VERIFICATION_REQUEST_CODE.toInt())
    } else {
        // Only this branch calls finish(), so the welcome screen stays open while a verification
        // result is awaited.
        mainActivityProvider.start(intent)
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
        finish()
    }
}
