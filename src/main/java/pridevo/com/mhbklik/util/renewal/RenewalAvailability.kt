/*
 * Sealed set of renewal states for exhaustive when checks: not yet needed, mandatory or
 * grace-period renewal by password, device protection or biometric, plus expired, not available,
 * unsupported and error.
 */
package pridevo.com.mhbklik.util.renewal

sealed class RenewalAvailability {
    object NotYetNeeded: RenewalAvailability()
    object MandatoryPassword: RenewalAvailability()
    object GracePeriodPassword: RenewalAvailability()
    object MandatoryDeviceProtected: RenewalAvailability()
    object GracePeriodDeviceProtected: RenewalAvailability()
    object MandatoryBiometric: RenewalAvailability()
    object GracePeriodBiometric: RenewalAvailability()
    object Expired: RenewalAvailability()
    object NotAvailable: RenewalAvailability()
    /**
     * Carries the unrecognised type, which may be null.
     */
    data class Unsupported(val type: String?): RenewalAvailability()
    data class Error(val cause: Exception): RenewalAvailability()
}
