/*
 * Biometric switch row; isChecked is the state BiometricViewHolder shows.
 */
package app.passwordaction

data class PasswordBiometricAction(
    override val type: PasswordItemType = PasswordItemType.BIOMETRIC_AUTH, val isChecked: Boolean
) : PasswordAction
