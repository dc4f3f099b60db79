package app.account

import mvp.BaseView

/**
 * This specifies the contract between the view and the presenter. It receives LoginPresenter's
 * outcomes, for example onRetry after a code is verified.
 */
interface AccountPresenter : BaseView {

    fun onPasswordChanged()

    fun onNameChanged(name: String)

    fun onCancel()

    fun onSubmit()

    fun onRetry()
}
