package app.account

import mvp.BaseView

/**
 * This specifies the contract between the view and the presenter.
 */
interface AccountPresenter : BaseView {

    fun onPasswordChanged()

    /**
     * The name may be null, so implementations must handle a cleared field.
     */
    fun onNameChanged(name: String?)

    fun onCancel()

    fun onSubmit()

    fun onRetry()
}
