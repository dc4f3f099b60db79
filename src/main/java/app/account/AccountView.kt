package app.account

/**
 * The presenter is attached through setPresenter, not passed in at construction.
 */
interface AccountView {

    fun setPresenter(accountPresenter: AccountPresenter)

    fun showLoading()

    fun showError()

    fun showSuccess()

    fun showMessage(message: String)
}
