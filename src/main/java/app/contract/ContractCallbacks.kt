package app.contract

import mvp.BaseView

/**
 * Adds start, cancel, retry and close callbacks on top of BaseView.
 */
interface ContractCallbacks:BaseView {

    fun onStart()

    fun onCancel()

    fun onRetry()

    fun onClose()

    fun showIncorrectPinError()
}
