package app.account

import mvp.BaseView

/**
 * This specifies the contract between the view and the presenter. It receives LoginPresenter's
 * outcomes, for example onCodeVerified after a code is verified.
 */
interface AccountPresenter : BaseView {

    fun onServerCodeConfirmed()

    fun showSavedCode(code: String)

    fun hideProgressDialog()

    fun showProgressDialog()

    fun onCodeVerified()
}
