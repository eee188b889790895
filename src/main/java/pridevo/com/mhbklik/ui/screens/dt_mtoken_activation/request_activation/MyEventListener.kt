/*
 * Answers events from the token service during d-token activation. A password prompt is answered
 * with Continue and the PIN given to the constructor. Any other event is scanned for its message
 * and percent parameters, and null is returned.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.request_activation

import com.fennevio.ia.service.beans.Event
import com.fennevio.ia.service.beans.EventListener
import com.fennevio.ia.service.beans.EventResult
import com.fennevio.ia.service.beans.Parameter
import com.fennevio.ia.service.beans.PasswordPromptEvent
import com.fennevio.ia.service.beans.PasswordPromptResult

/**
 * Aktiviranje d-token
 */
class MyEventListener(private val activationPin: String) : EventListener {
    override fun onEventReceived(event: Event?): EventResult? {
        // A password prompt is the only event that gets a non-null result.
        if (event is PasswordPromptEvent) {
            val passwordPromptResult =
                PasswordPromptResult(EventResult.Code.Continue)
            // The PIN string is copied into a fresh char array for each prompt.
            passwordPromptResult.password = activationPin.toCharArray()
            return passwordPromptResult
        } else {
            val messageId = "message"
            val percentId = "percent"
            var messageChars: CharArray? = null
            var percentChars: CharArray? = null
            // A non-password event must not be null and must carry no null parameters, or the !!
            // operators throw. When ids repeat, the last match wins.
            for (next in event!!.parameters) {
                if (next!!.id == messageId) {
                    messageChars = next.value
                }
                if (next.id == percentId) {
                    percentChars = next.value
                }
            }
            if (messageChars != null) {
                String(messageChars)
            }
            if (percentChars == null) {
                return null
            }
            String(percentChars)
        }
        return null
    }
}
