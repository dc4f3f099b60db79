package app.realization.contract

import mvp.BaseView

/**
 * The change-password page: its progress bar, the success dialog and the way back to login.
 */
interface RealizationPresenterView : BaseView{
    fun hideProgress()
    fun openLogin()
    fun showPasswordChangedDialog()
    fun showProgress()
}
