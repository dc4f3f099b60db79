/*
 * Declares the calls the login presenter makes on its screen: progress, success and the
 * forgot-password link.
 */
package app.logincontract

import mvp.BaseView

/**
 * View side of the login screen; errors arrive through BaseView.showError.
 */
interface LoginView : BaseView {
    fun showLoading()

    fun hideLoading()

    fun onLoginSucceeded()

    fun setForgotPasswordVisible(visible: Boolean)
}
