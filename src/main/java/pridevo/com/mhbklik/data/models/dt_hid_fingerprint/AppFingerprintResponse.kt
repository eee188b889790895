package pridevo.com.mhbklik.data.models.dt_hid_fingerprint

import java.io.Serializable

/**
 * Result of enabling or disabling fingerprint login on the mToken, broadcast by BiometryService.
 * On failure operationFailedState says why, with the SDK's message and error code.
 */
class AppFingerprintResponse : Serializable {
    /**
     * Unset fields keep these defaults. A fresh instance therefore reads as a failure with
     * fingerprint off, and sdkErrorCode and remainingTries stay null.
     */
    var success: Boolean = false
    var isFingerPrintEnabled: Boolean = false
    var failedMessage: String? = null
    var operationFailedState: OperationFailedState? = null
    var sdkErrorCode: Int? = null
    var remainingTries: Int? = null

    /**
     * Enum constants serialize by name, so renaming one breaks reading a value written under the
     * old name.
     */
    enum class OperationFailedState {
        ERROR_PASSWORD_EXPIRED,
        ERROR_AUTHENTICATION_INCORRECT_PASSWORD,
        ERROR_AUTHENTICATION_PASSWORD_LOCKED,
        ERROR_AUTHENTICATION_REMAINING_TRIES,
        ERROR_UNSUPPORTED_DEVICE,
        ERROR_FINGERPRINT_NOT_ENROLLED,
        FINGERPRINT_IN_PROGRESS,
        ERROR_UNSUPPORTED_OPERATION
    }
}
