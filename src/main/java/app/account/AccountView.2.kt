package app.account

/**
 * Operations LoginPresenter implements. setPresenter attaches the AccountPresenter that receives
 * the outcomes.
 */
interface AccountView {
    fun showLoading()

    fun setPresenter(presenter: AccountPresenter)

    fun showSuccess()

    fun showError()

    fun showMessage(code: String)

}
