/*
 * Keeps one shared Container for the app, taken from the Device that DeviceFactory returns.
 * Callers must run loadContainer before reading container, which stays null until then.
 */
package pridevo.com.mhbklik.util.managers

import android.content.Context
import com.fennevio.ia.service.manager.DeviceFactory
import com.fennevio.ia.service.transaction.Container
import com.fennevio.ia.service.transaction.Device

object DeviceContainerManager{
    var container: Container? = null
        private set
    private var device: Device? = null
    fun loadContainer(context: Context) {
        try {
            // Get device
            device = DeviceFactory.getDevice(context, null)
            // Find container
            val containers = device?.findContainers(null)
            // The first container found is used; an empty result sets container to null.
            container = containers?.firstOrNull()
        } catch (e: Exception) {
            // The exception is only printed, so container keeps whatever value it held before.
            e.printStackTrace()
        }
    }

}
