/*
 * Password row carrying only its type, used for ADD or EDIT rows.
 */
package app.passwordaction

data class PasswordEditAction(override val type: PasswordItemType) : PasswordAction
