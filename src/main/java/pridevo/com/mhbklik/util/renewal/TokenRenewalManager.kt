/*
 * Decides whether a container's renewal is due and which protection method it needs, then carries
 * out the renewal through one of three paths. checkRenewalAvailability turns the time left before
 * the container's renewal date, plus its protection policy, into a RenewalAvailability value that
 * tells the caller which renew method to use. Each renew method builds a fresh ContainerRenewal,
 * sets the push id, and runs container.renew on the IO dispatcher. A per-path handler answers the
 * events that renewal raises. Exceptions come back as Failure or Error values instead of being
 * thrown, and the class keeps no state between calls.
 */
package pridevo.com.mhbklik.util.renewal

import androidx.fragment.app.FragmentActivity
import com.fennevio.ia.service.beans.Event
import com.fennevio.ia.service.beans.EventResult
import com.fennevio.ia.service.beans.PasswordPromptEvent
import com.fennevio.ia.service.beans.PasswordPromptResult
import com.fennevio.ia.service.protectionpolicy.BioAuthenticationState
import com.fennevio.ia.service.protectionpolicy.BioPasswordPolicy
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicy
import com.fennevio.ia.service.transaction.Container
import com.fennevio.ia.service.transaction.ContainerRenewal
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Manages container renewal checks and execution.
 */
class TokenRenewalManager {

    /**
     * Checks run in a fixed order: expiry, renewability, the early window, then the policy type.
     * With the defaults, a renewal date 100 days away gives NotYetNeeded. At 30 days away it is
     * past the 60-day mark but still before the 15-day mark, so it gives a GracePeriod variant. At
     * 10 days away it gives a Mandatory variant.
     */
    suspend fun checkRenewalAvailability(
        container: Container,
        notYetNeededDays: Long = 60L,
        gracePeriodDays: Long = 15L
    ): RenewalAvailability = withContext(Dispatchers.IO) {
            try {
                val now = Instant.now()
                val renewalDateInstant = Instant.ofEpochMilli(container.renewalDate.time)

                // A current time equal to the renewal date counts as Expired. Because this check
                // comes before isRenewable, a past-date container reports Expired even if it is
                // not renewable.
                if (!now.isBefore(renewalDateInstant)) {
                    return@withContext RenewalAvailability.Expired
                }

                if (!container.isRenewable(null)) {
                    return@withContext RenewalAvailability.NotAvailable
                }

                val notYetNeededFrom = renewalDateInstant.minus(Duration.ofDays(notYetNeededDays))
                val gracePeriodFrom = renewalDateInstant.minus(Duration.ofDays(gracePeriodDays))

                if (now.isBefore(notYetNeededFrom)) {
                    return@withContext RenewalAvailability.NotYetNeeded
                }

                val gracePeriod = now.isBefore(gracePeriodFrom)

                val policy = container.protectionPolicy
                val type = policy.type
                when {
                    // Policy types are compared as strings. A BIOPASSWORD container whose
                    // biometrics are not ENABLED falls through to the password variants.
                    type == ProtectionPolicy.PolicyType.BIOPASSWORD.toString() -> {
                        // This cast relies on the type string matching the policy class. If the
                        // cast fails, the exception is caught below and returned as Error.
                        val biometricState = (policy as BioPasswordPolicy).bioAuthenticationState
                        if (biometricState == BioAuthenticationState.ENABLED) {
                            return@withContext if (gracePeriod) {
                                RenewalAvailability.GracePeriodBiometric
                            } else {
                                RenewalAvailability.MandatoryBiometric
                            }
                        }
                        return@withContext if (gracePeriod) {
                            RenewalAvailability.GracePeriodPassword
                        } else {
                            RenewalAvailability.MandatoryPassword
                        }
                    }

                    type == ProtectionPolicy.PolicyType.PASSWORD.toString() -> {
                        if (gracePeriod) {
                            return@withContext RenewalAvailability.GracePeriodPassword
                        }
                        return@withContext RenewalAvailability.MandatoryPassword
                    }

                    type == ProtectionPolicy.PolicyType.DEVICE.toString() -> {
                        if (gracePeriod) {
                            return@withContext RenewalAvailability.GracePeriodDeviceProtected
                        }
                        return@withContext RenewalAvailability.MandatoryDeviceProtected
                    }

                    else -> {
                        return@withContext RenewalAvailability.Unsupported(policy.type)
                    }
                }
            } catch (e: Exception) {
                // Any exception thrown while reading the container or its policy is returned here
                // as a value rather than propagated.
                return@withContext RenewalAvailability.Error(e)
            }
        }

    /**
     * Used for device-protected containers. The handler returns null for every event, so no event
     * gets an answer.
     */
    suspend fun renewWithDeviceProtection(container: Container, pushId: String): RenewalResult {
        val renewal = ContainerRenewal()
        return try {
            renewal.pushId = pushId
            withContext(Dispatchers.IO) {
                container.renew(renewal, null) { event -> ignoreEvent(event) }
            }
            RenewalResult.Success
        } catch (e: Exception) {
            RenewalResult.Failure(e)
        } finally {
            // Runs after both success and failure, so the renewal object is reset on every path.
            renewal.reset()
        }
    }

    /**
     * Fails early unless the container has a BioPasswordPolicy with biometrics ENABLED. It then
     * runs the caller's prompt on the Main dispatcher and renews on IO. During renewal, any
     * password prompt is answered with Cancel.
     */
    suspend fun renewWithBiometrics(
        container: Container,
        pushId: String,
        activity: FragmentActivity,
        biometricPrompt: (BioPasswordPolicy, FragmentActivity) -> Unit
    ): RenewalResult {
        val renewal = ContainerRenewal()
        // Stays null until both policy checks pass, so the finally block resets the prompt only
        // when the prompt step was reached.
        var biometricPolicy: BioPasswordPolicy? = null
        return try {
            val policy = container.getProtectionPolicy() as? BioPasswordPolicy
                ?: return RenewalResult.Failure(IllegalStateException("Container is not BIOPASSWORD protected"))

            if (policy.bioAuthenticationState != BioAuthenticationState.ENABLED) {
                return RenewalResult.Failure(IllegalStateException("Biometric authentication is not enabled"))
            }
            biometricPolicy = policy

            // The prompt callback completes before renewal starts, because withContext suspends
            // until it returns.
            withContext(Dispatchers.Main) {
                biometricPrompt(policy, activity)
            }

            renewal.pushId = pushId
            withContext(Dispatchers.IO) {
                            container.renew(renewal, null) { event -> cancelPasswordPrompt(event) }
            }
            RenewalResult.Success
        } catch (e: Exception) {
            RenewalResult.Failure(e)
        } finally {
            renewal.reset()
            // Errors from resetting the prompt are swallowed, so they cannot replace the result
            // already returned.
            try {
                biometricPolicy?.resetBiometricPrompt()
            } catch (e: Exception) {
                // A failed prompt reset does not change the renewal outcome
            }
        }
    }

    /**
     * The password is both stored on the renewal and supplied to every password prompt event.
     */
    suspend fun renewWithPassword(
        container: Container,
        pushId: String,
        password: CharArray
    ): RenewalResult {
        val renewal = ContainerRenewal()
        return try {
            renewal.pushId = pushId
            renewal.password = password
            withContext(Dispatchers.IO) {
                container.renew(renewal, null) { event -> providePassword(password, event) }
            }
            RenewalResult.Success
        } catch (e: Exception) {
            RenewalResult.Failure(e)
        } finally {
            renewal.reset()
            // Zeroes the caller's array after the attempt, whether it succeeded or failed. The
            // array holds no password once this method returns.
            password.fill('\u0000')
        }
    }

    /**
     * Any event that is not a password prompt gets null, meaning no answer.
     */
    private fun cancelPasswordPrompt(event: Event): EventResult? {
        return if (event is PasswordPromptEvent) {
            PasswordPromptResult(EventResult.Code.Cancel)
        } else {
            null
        }
    }

    /**
     * Answers a password prompt with Continue and the given password. Other events get null.
     */
    private fun providePassword(
        password: CharArray,
        event: Event
    ): EventResult? {
        return if (event is PasswordPromptEvent) {
            PasswordPromptResult(EventResult.Code.Continue).apply {
                setPassword(password)
            }
        } else {
            null
        }
    }

    private fun ignoreEvent(event: Event): EventResult? = null
}
