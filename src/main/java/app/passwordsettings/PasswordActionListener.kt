/*
 * Callback through which the password settings screen receives a permission value and the actions
 * to display.
 */
package app.passwordsettings

import app.passwordaction.PasswordAction

interface PasswordActionListener {

    fun showPasswordActions(permission: Int, passwordActions: List<PasswordAction>)

}
