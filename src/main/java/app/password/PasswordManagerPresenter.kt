/*
 * Passes PIN input to PasswordAuthenticator and reports each outcome to the attached
 * ContractCallbacks. Setting a new PIN takes two steps: savePassword stores the first entry as a
 * temporary value, then setNewPassword checks a second entry against it. Before attachView is
 * called, the authenticator still runs, but no result reaches a view.
 */
package app.password

import app.auth.PasswordAuthenticator
import app.contract.ContractCallbacks
import javax.inject.Inject

class PasswordManagerPresenter @Inject constructor(
    private val passwordManager: PasswordAuthenticator,
) {
    private var view: ContractCallbacks? = null

    /**
     * Asks for the biometric prompt only when the authenticator reports being enabled.
     */
    fun unlockIfNeeded() {
        if (passwordManager.isEnabled()) {
            view?.showBiometricPrompt()
        }
    }

    fun savePassword(enteredPassword: String) {
        passwordManager.saveTempPassword(enteredPassword)
    }

    fun attachView(view: ContractCallbacks) {
        this.view = view
    }

    fun verifyPassword(enteredPassword: String) {
        if (passwordManager.matchesPassword(enteredPassword)) {
         view?.onPinVerified()
        } else {
          view?.showIncorrectPinError()
        }
    }

    fun setNewPassword(enteredPassword: String) {
        // The entered password is stored, and the view closed, only when it matches the
        // password entered first.
        if (passwordManager.matchesTempPassword(enteredPassword)) {
            passwordManager.savePassword(enteredPassword)
            view?.onNewPinConfirmed()
        } else {
            view?.showIncorrectPinError()
        }
    }


}
