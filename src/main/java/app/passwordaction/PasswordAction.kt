/*
 * Gives each lock-settings row a single type, which is its only member.
 */
package app.passwordaction

/**
 * One row of the lock settings list; the type picks the row's layout and what a tap does.
 */
interface PasswordAction {
    val type: PasswordItemType
}
