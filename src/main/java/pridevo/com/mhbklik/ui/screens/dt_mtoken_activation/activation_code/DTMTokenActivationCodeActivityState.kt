/*
 * Immutable snapshot of the invite code and confirm flag, starting disabled.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.activation_code

data class DTMTokenActivationCodeActivityState(val confirmEnabled: Boolean = false, val inviteCode: String = "")
