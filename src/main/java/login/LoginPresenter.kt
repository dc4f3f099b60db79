/*
 * Drives login and user loading for a DimensionsPresenter view. Repository calls run on the io
 * scheduler, and results are delivered on the main thread. handleSave first checks that both
 * credentials are non-empty, then asks the user repository whether they authenticate. Only on true
 * does it call the account service's login, and completion of that call triggers the view's
 * onRetry. Every subscription is added to the inherited disposables, and each request shows
 * progress first and hides it in doFinally.
 */
package login

import app.dimensions.view.DimensionsPresenter
import app.dimensions.view.DimensionsView
import app.remote.AccountService
import app.remote.UserRepository
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.user.UserInfo
import com.galtaren.Checks.R
import com.galtaren.checks.data.model.UserDetails
import com.galtaren.checks.data.remote.NetworkErrorType
import com.galtaren.checks.data.remote.callback.CallbackWrapperCompletable
import com.galtaren.checks.data.remote.callback.CallbackWrapperMaybe
import com.galtaren.checks.data.remote.callback.CallbackWrapperSingle
import com.galtaren.checks.ui.base.BasePresenter2
import io.reactivex.Maybe
import javax.inject.Inject

class LoginPresenter @Inject constructor(
    private val userRepository: UserRepository,
    private val loginRepository: AccountService
) : BasePresenter2<DimensionsPresenter>(), DimensionsView {

    override fun attachView(view: DimensionsPresenter) {
        setViewUnchecked(view)
    }

    override fun detachView() {
        setViewUnchecked(null)
    }

    override fun loadUser(userId: Int) {
        view?.showProgress() // loading
        val maybe: Maybe<UserDetails> = userRepository.getUser(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { view?.hideProgress() }

        disposables.add(
            maybe.subscribeWith(object : CallbackWrapperMaybe<UserDetails>(view) {
                override fun onSuccess(userDetails: UserDetails) {
                    val userId = userDetails.userID.toInt()
                    val userName = userDetails.userName
                    val password = userDetails.password
                    val userInfo = UserInfo(userId, userName, password)
                    view?.onItemSelected(userInfo)
                }
                // An empty Maybe sends nothing to the view; the only effect is that doFinally
                // hides progress.
                override fun onComplete() {}
            })
        )
    }

    override fun handleSave(userName: String, password: String) {
        // Empty fields are rejected before any network call and show the same error as a rejected
        // login.
        if (userName.isEmpty() || password.isEmpty()) {
            showInvalidUserError()
            return
        }
        view?.showProgress() // loading
        val single = userRepository.login(userName, password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { view?.hideProgress() }

        disposables.add(
            single.subscribeWith(object : CallbackWrapperSingle<Boolean>(view) {
                // A false result is a normal success value in the stream, so performLogin checks
                // it itself and shows the invalid-user error.
                override fun onSuccess(isAuthenticated: Boolean) {
                    performLogin(userName, password, isAuthenticated)
                }
            })
        )
    }

    private fun performLogin(userName: String, password: String, isAuthenticated: Boolean) {
        if (!isAuthenticated) {
            showInvalidUserError()
            return
        }
        view?.showProgress() // loading

        val completable = loginRepository.login(userName, password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { view?.hideProgress() }

        disposables.add(
            completable.subscribeWith(object : CallbackWrapperCompletable(view) {
                override fun onComplete() {
                    view?.onRetry() // Call retry on success
                }
            })
        )
    }

    private fun showInvalidUserError() {
        // The CUSTOM error type is given the invalid-user message before it is passed to
        // showError.
        val type = NetworkErrorType.CUSTOM
        type.messageResId = R.string.error_user_invalid
        view?.showError(type)
    }
}
