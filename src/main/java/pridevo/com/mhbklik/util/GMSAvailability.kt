/*
 * Returns true only when Google Play services report ConnectionResult.SUCCESS for this context;
 * every other status gives false.
 */
package pridevo.com.mhbklik.util

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

object GMSAvailability {

    private val availability: GoogleApiAvailability = GoogleApiAvailability.getInstance()

    fun isAvailable(context: Context): Boolean {
        val result = availability.isGooglePlayServicesAvailable(context)
        return result == ConnectionResult.SUCCESS
    }
}
