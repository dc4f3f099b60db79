/*
 * Drives the login screen: it checks that both credentials are non-empty, calls
 * AccountService.login off the main thread, and reports loading, errors and success to the
 * attached LoginView. The view is set through attachView and cleared in onPause. Each callback
 * reads the current view and skips when it is null, so results arriving after a pause are dropped.
 * start shows the forgot-password option only when version 4.7 is supported.
 */
package app.login

import io.reactivex.schedulers.Schedulers
import app.logincontract.LoginContract
import app.logincontract.LoginView
import io.reactivex.android.schedulers.AndroidSchedulers
import app.remote.AccountService
import app.version.VersionChecker
import com.galtaren.Checks.R
import com.galtaren.checks.data.remote.NetworkErrorType
import com.galtaren.checks.data.remote.callback.CallbackWrapperCompletable
import com.galtaren.checks.ui.base.BasePresenter2
import javax.inject.Inject

class LoginPresenter @Inject constructor(
    private val loginRepository: AccountService,
    private val apiVersionValidator: VersionChecker
) : BasePresenter2<LoginView>(), LoginContract {

    override fun onPause() {
        setViewUnchecked(null)
    }

    override fun login(userName: String, password: String) {
        if (isEmptyCredentials(userName, password)) {
            val networkErrorType = NetworkErrorType.CUSTOM
            // The message resource is set on the CUSTOM type itself before it is passed to the
            // view, and no request is made.
            networkErrorType.messageResId = R.string.error_invalid_credentials
            view?.showError(networkErrorType)
            return
        }
        view?.showLoading()
        // The request runs on the io scheduler and its results arrive on the main thread;
        // doFinally hides loading after both success and error.
        val disposable = loginRepository.login(userName, password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { hideLoadingOnFinally() }
            .subscribeWith(object : CallbackWrapperCompletable(view) {
                override fun onComplete() {
                    if (this@LoginPresenter.view != null) {
                        this@LoginPresenter.view!!.onLoginSucceeded()
                    }
                }
            })
        // Keeping the subscription in disposables lets the base presenter dispose of it.
        disposables.add(disposable)
    }

    override fun start() {
        val isSupported: Boolean = apiVersionValidator.isVersionSupported("4.7")
        if (view != null) {
            view!!.setForgotPasswordVisible(isSupported)
        }
    }

    override fun attachView(view: LoginView) {
        setViewUnchecked(view)
    }

    private fun isEmptyCredentials(username: String, password: String): Boolean {
        return username.isEmpty() || password.isEmpty()
    }

    private fun hideLoadingOnFinally() {
        if (view != null) {
            view!!.hideLoading()
        }
    }
}
