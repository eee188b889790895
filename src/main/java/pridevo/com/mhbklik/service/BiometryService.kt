/*
 * Enables or disables biometric authentication on a protection policy, checks whether it is
 * currently enabled, and attaches a BiometricPrompt to a policy. applyBiometricPolicy returns
 * nothing. Its outcome, including every caught failure, is packed into an AppFingerprintResponse
 * and sent as a broadcast with action "BiometryService", so callers must listen for that broadcast
 * to learn the result. isBiometricEnabled answers synchronously and never throws, falling back to
 * false. prepareBiometricPrompt only logs when its preconditions fail; it neither throws nor
 * broadcasts.
 */
package pridevo.com.mhbklik.service

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity

import com.fennevio.ia.service.exception.AuthenticationException
import com.fennevio.ia.service.exception.FingerprintAuthenticationRequiredException
import com.fennevio.ia.service.exception.FingerprintNotEnrolledException
import com.fennevio.ia.service.exception.InternalException
import com.fennevio.ia.service.exception.LostCredentialsException
import com.fennevio.ia.service.exception.PasswordExpiredException
import com.fennevio.ia.service.exception.UnsupportedDeviceException
import com.fennevio.ia.service.protectionpolicy.BioAuthenticationState
import com.fennevio.ia.service.protectionpolicy.BioPasswordPolicy
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicy
import com.pridevo.hbklik.R

import java.util.Arrays

import pridevo.com.mhbklik.data.models.dt_hid_fingerprint.AppFingerprintResponse

/**
 * Keeps only the Context used to send the result broadcast and holds no state between calls.
 */
class BiometryService(private val ctx: Context) {
    companion object {
        private const val TAG = "SDKSample - Biometry"
    }

    /**
     * A null password selects disabling and a non-null one selects enabling. Because Throwable is
     * caught below, the broadcast at the end is sent in every branch, including when the policy is
     * not biometric.
     */
    fun applyBiometricPolicy(policy: ProtectionPolicy?, password: CharArray?) {
        Log.d(TAG, "-->")
        val broadCastIntent = Intent()
        broadCastIntent.action = "BiometryService"
        broadCastIntent.addCategory(Intent.CATEGORY_DEFAULT)
        val appBiometryResponse = AppFingerprintResponse()
        // Success starts false and becomes true only after enable or disable returns without
        // throwing, so any catch branch reports failure.
        appBiometryResponse.success = false
        if (policy is BioPasswordPolicy) {
            try {
                if (password == null) {
                    policy.disableBioAuthentication()
                    Log.e(TAG, "Biometric support is disabled for policy :" + policy.getId())
                    appBiometryResponse.isFingerPrintEnabled = false
                } else {
                    policy.enableBioAuthentication(password)
                    Log.e(TAG, "Biometric support is enabled for policy : " + policy.getId())
                    appBiometryResponse.isFingerPrintEnabled = true
                }
                appBiometryResponse.success = true
            } catch (e: PasswordExpiredException) {
                Log.e(TAG, "Operation failed: " + e.message)
                appBiometryResponse.failedMessage = e.message
                appBiometryResponse.operationFailedState =
                    AppFingerprintResponse.OperationFailedState.ERROR_PASSWORD_EXPIRED
                appBiometryResponse.sdkErrorCode = e.errorCode.ordinal
            } catch (e: AuthenticationException) {
                Log.e(TAG, "Operation failed: " + e.message)
                val remainingTries = e.remainingAttempts
                // remainingAttempts is mapped by value: -1 means incorrect password, 0 means
                // locked, and a positive count means tries remain. For example, 3 gives
                // ERROR_AUTHENTICATION_REMAINING_TRIES with remainingTries 3. A value below -1
                // sets no operationFailedState.
                if (remainingTries == -1) {
                    Log.i(TAG, "incorrect password")
                    appBiometryResponse.operationFailedState =
                        AppFingerprintResponse.OperationFailedState.ERROR_AUTHENTICATION_INCORRECT_PASSWORD
                }
                if (remainingTries == 0) {
                    Log.i(TAG, "password locked")
                    appBiometryResponse.operationFailedState =
                        AppFingerprintResponse.OperationFailedState.ERROR_AUTHENTICATION_PASSWORD_LOCKED
                }
                if (remainingTries > 0) {
                    Log.i(TAG, "Remaining Tries:$remainingTries")
                    appBiometryResponse.operationFailedState =
                        AppFingerprintResponse.OperationFailedState.ERROR_AUTHENTICATION_REMAINING_TRIES
                }
                appBiometryResponse.failedMessage = e.message
                appBiometryResponse.sdkErrorCode = e.errorCode.ordinal
                appBiometryResponse.remainingTries = e.remainingAttempts
            } catch (e: UnsupportedDeviceException) {
                Log.e(TAG, "Operation failed: " + e.message)
                appBiometryResponse.failedMessage = e.message
                appBiometryResponse.operationFailedState =
                    AppFingerprintResponse.OperationFailedState.ERROR_UNSUPPORTED_DEVICE
                appBiometryResponse.sdkErrorCode = e.errorCode.ordinal
            } catch (e: FingerprintNotEnrolledException) {
                Log.e(TAG, "Operation failed: " + e.message)
                appBiometryResponse.failedMessage = e.message
                appBiometryResponse.operationFailedState =
                    AppFingerprintResponse.OperationFailedState.ERROR_FINGERPRINT_NOT_ENROLLED
                appBiometryResponse.sdkErrorCode = e.errorCode.ordinal
            } catch (e: FingerprintAuthenticationRequiredException) {
                // Although it is logged as ignored, this case is still reported with success false
                // and the FINGERPRINT_IN_PROGRESS state.
                Log.d(TAG, "ignore exception:  " + e.message)
                appBiometryResponse.failedMessage = e.message
                appBiometryResponse.operationFailedState =
                    AppFingerprintResponse.OperationFailedState.FINGERPRINT_IN_PROGRESS
                appBiometryResponse.sdkErrorCode = e.errorCode.ordinal
            } catch (e: InternalException) {
                // These two exception types set no operationFailedState, so the receiver sees
                // whatever AppFingerprintResponse holds by default and must rely on failedMessage
                // and sdkErrorCode.
                Log.e(TAG, "Operation failed: " + e.message)
                appBiometryResponse.failedMessage = e.message
                appBiometryResponse.sdkErrorCode = e.errorCode.ordinal
            } catch (e: LostCredentialsException) {
                Log.e(TAG, "Operation failed: " + e.message)
                appBiometryResponse.failedMessage = e.message
                appBiometryResponse.sdkErrorCode = e.errorCode.ordinal
            } catch (e: Throwable) {
                // Any other failure is caught here so the broadcast still goes out. A plain
                // Throwable carries no SDK error code, so sdkErrorCode keeps its default.
                Log.e(TAG, "Operation failed: " + e.message)
                appBiometryResponse.failedMessage = e.message
            } finally {
                // The caller's password array is zeroed in place after every enable attempt,
                // whether it succeeded or failed, so the caller cannot reuse its contents
                // afterwards.
                if (password != null) {
                    Arrays.fill(password, 0.toChar())
                }
            }
        } else {
            // A null policy also lands here, because the is-check is false for null.
            Log.e(TAG, "Policy is not defined as Biometric")
            appBiometryResponse.failedMessage = ""
            appBiometryResponse.operationFailedState =
                AppFingerprintResponse.OperationFailedState.ERROR_UNSUPPORTED_OPERATION
        }
        // Receivers read the whole response from the "State" extra. They must match the
        // "BiometryService" action and the default category added above.
        broadCastIntent.putExtra("State", appBiometryResponse)
        ctx.sendBroadcast(broadCastIntent)
        Log.d(TAG, "--<")
    }

    /**
     * Returns false for a null policy, for a non-BIOPASSWORD type, for any state other than
     * ENABLED, and whenever an exception is thrown.
     */
    fun isBiometricEnabled(policy: ProtectionPolicy?): Boolean {
        var enabled = false
        if (policy != null) {
            try {
                // The type-name check guards the cast below. If a policy reports BIOPASSWORD but
                // is not a BioPasswordPolicy, the ClassCastException is caught and the method
                // returns false.
                if (policy.type != ProtectionPolicy.PolicyType.BIOPASSWORD.name) {
                    Log.d(TAG, "Policy is not defined as Biometric")
                    return enabled
                }
                val bioPasswordPolicy = policy as BioPasswordPolicy
                val bioAuthenticationState = bioPasswordPolicy.bioAuthenticationState
                Log.i(TAG, "bioPasswordPolicy is enabled: $bioAuthenticationState")
                enabled = bioAuthenticationState === BioAuthenticationState.ENABLED
                if (bioAuthenticationState === BioAuthenticationState.INVALID_KEY) {
                    enabled = false
                }
            } catch (e: Exception) {
                Log.e(TAG, "InternalException: " + e.message)
            }
        }
        return enabled
    }

    fun prepareBiometricPrompt(
        policy: ProtectionPolicy?,
        callback: BiometricPrompt.AuthenticationCallback?,
        activity: FragmentActivity
    ) {
        // A non-biometric policy or a missing callback leaves the policy untouched, and only a log
        // line records it.
        if (policy is BioPasswordPolicy) {
            if (callback != null) {
                // The androidx PromptInfo builder refuses to build without negative button text
                // when device credentials are not allowed, which is why the Cancel label is always
                // set.
                val promptInfo = BiometricPrompt.PromptInfo.Builder()
                    .setTitle(activity.getString(R.string.Fingerprint_Description))
                    .setNegativeButtonText(activity.getString(R.string.Cancel))
                    .build()
                policy.setBiometricPrompt(activity, callback, promptInfo)
                Log.d(TAG, "BiometricPrompt has been set")
            } else {
                Log.e(TAG, "A callback must be provided.")
            }
        } else {
            Log.e(TAG, "Policy is not defined as Biometric")
        }
    }
}
