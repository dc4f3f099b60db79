package app.contract

import mvp.BaseView

/**
 * The app lock's PIN screen on top of BaseView: start, the fingerprint prompt, a verified PIN and
 * a confirmed new PIN.
 */
interface ContractCallbacks:BaseView {

    fun onStart()

    fun showBiometricPrompt()

    fun onPinVerified()

    fun onNewPinConfirmed()

    fun showIncorrectPinError()
}
