package app.account

import mvp.BaseView

/**
 * Receives LoginPresenter's outcomes, for example onRetry after a code is verified.
 */
interface AccountPresenter : BaseView {
    fun onPasswordChanged()

    fun onSubmit()

    fun onCancel()

    fun onRetry()

    fun onNameChanged(name: String)

}
