/*
 * Forwards BiometricPrompt authentication outcomes to a FingerPrintEventListener supplied with a
 * Context for string resources. Successes and failed attempts are passed straight through. Errors
 * are turned into a single message asking the user to enter the password, which is handed to
 * showError.
 */
package pridevo.com.mhbklik.util.fingerprint

import android.content.Context
import android.util.Log
import androidx.biometric.BiometricPrompt
import com.pridevo.hbklik.R

class FingerprintHandler(private val mFingerPrintEventListener: FingerPrintEventListener, private val mCtx:Context) : BiometricPrompt.AuthenticationCallback() {
    interface FingerPrintEventListener {
        fun onFingerprintFailed()
        fun onFingerprintSucceeded()
        fun showError(error: String)
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        Log.d(TAG, "--> on Authentication Error: $errorCode,$errString")
        super.onAuthenticationError(errorCode, errString)
        var fullError = errString as String

                // A cancel whose text matches the Cancel resource, or a lockout, shows only the
                // password prompt; any other error keeps its own text as well.
                fullError = if (errString == mCtx.resources.getString(R.string.Cancel) || errorCode == BiometricPrompt.ERROR_LOCKOUT) {
                    mCtx.resources.getString(R.string.Enter_Password_Message)
                } else {
                    // Only the template is trimmed, so the message becomes the error plus a
                    // newline and the prompt, e.g. "Too many attempts" gives "Too many attempts\n"
                    // followed by the Enter_Password_Message text.
                    fullError + "\n     \n     ${mCtx.resources.getString(R.string.Enter_Password_Message)}\n     ".trimIndent()

                }

        mFingerPrintEventListener.showError(fullError)
        Log.d(TAG, "--<")
    }

    override fun onAuthenticationFailed() {
        Log.d(TAG, "--> onAuthenticationFailed")
        mFingerPrintEventListener.onFingerprintFailed()
        Log.d(TAG, "--<")
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        Log.d(TAG, "-->")
        Log.d(TAG, " ")
        mFingerPrintEventListener.onFingerprintSucceeded()
        Log.d(TAG, "--<")
    }

    companion object {
        private const val TAG = "SDKSample - FGPHandler"
    }
}
