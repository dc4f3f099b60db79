/*
 * Builds the list of password settings actions from the authenticator's state and pushes it to an
 * attached listener. attachView must come before updateView or clearPassword for anything to be
 * shown, because the view reference starts null and calls on it are skipped.
 */
package password.settings

import app.auth.PasswordAuthenticator
import app.passwordaction.PasswordAction
import app.passwordaction.PasswordBiometricAction
import app.passwordaction.PasswordEditAction
import app.passwordaction.PasswordItemType
import app.passwordsettings.PasswordActionListener
import javax.inject.Inject

class PasswordSettingsPresenter @Inject constructor(private val passwordManager: PasswordAuthenticator) {

    private var view: PasswordActionListener? = null

    private fun buildItems(passwordSet: Boolean, biometricChecked: Boolean): MutableList<PasswordAction> {
        val list = mutableListOf<PasswordAction>()
        if (passwordSet) {
            list.add(
                PasswordEditAction(PasswordItemType.EDIT)
            )

            // The biometric toggle is offered only when a password exists and the device supports
            // biometrics, and it reflects the authenticator's enabled flag.
            if (passwordManager.canAuthenticateWithBiometrics()) {
                list.add(PasswordBiometricAction(isChecked = biometricChecked))
            }
        } else {
            list.add(
                PasswordEditAction(PasswordItemType.ADD)
            )
        }

        return list
    }

    fun clearPassword() {
        passwordManager.clearPassword()
        updateView()
    }

    fun updateView() {
        val passwordSet = passwordManager.hasPassword()
        val actions = buildItems(passwordSet, passwordManager.isEnabled())

        if (passwordSet) {
            view?.showPasswordActions(1, actions)
        } else {
            view?.showPasswordActions(2, actions)
        }
    }

    fun setPasswordEnabled(enabled: Boolean) {
        // Only updates the authenticator; the view is not refreshed here.
        passwordManager.setEnabled(enabled)
    }

    fun attachView(view: PasswordActionListener) {
        this.view = view
    }

}
