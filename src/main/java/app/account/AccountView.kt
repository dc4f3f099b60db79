package app.account

/**
 * Operations LoginPresenter implements. The presenter is attached through setPresenter, not passed
 * in at construction, and receives the outcomes.
 */
interface AccountView {

    fun setPresenter(presenter: AccountPresenter)

    fun loadSavedCode()

    fun loadServiceVersion()

    fun detach()

    fun verifyCode(code: String)
}
