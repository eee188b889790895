/*
 * Outcome of a renewal: success, or failure carrying the exception.
 */
package pridevo.com.mhbklik.util.renewal

sealed class RenewalResult {
    object Success : RenewalResult()
    data class Failure(val cause: Exception) : RenewalResult()
}
