/*
 * Asks the account service for a password reset for a user name. An empty name is rejected at once
 * with a custom error. Otherwise the request runs on the io scheduler, its result is delivered on
 * the main thread, and completion tells the attached view that the reset was sent.
 */
package login2

import app.remote.AccountService
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.galtaren.Checks.R
import com.galtaren.checks.data.remote.NetworkErrorType
import com.galtaren.checks.data.remote.callback.CallbackWrapperCompletable
import com.galtaren.checks.ui.base.BasePresenter2
import javax.inject.Inject
import ui.comment.CommentPresenter
import ui.comment.CommentView

class LoginPresenterImpl @Inject constructor(
   private val loginRepository: AccountService,
) : BasePresenter2<CommentPresenter>(), CommentView {

    override fun attachView(view: CommentPresenter) {
        setViewUnchecked(view)
    }

    /**
     * Detaching clears the view, so callbacks that go through view are skipped.
     */
    override fun detachView() {
        setViewUnchecked(null)
    }

    override fun requestPasswordReset(userName: String) {
        if (userName.isEmpty()) {
            // The message resource is set on the CUSTOM error type before it is passed to
            // showError.
            val type = NetworkErrorType.CUSTOM
            type.messageResId = R.string.error_invalid_credentials
            view?.showError(type)
            return
        }
        // The subscription is kept in disposables with the presenter's other work.
        disposables.add(
            loginRepository
                .resetPassword(userName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapperCompletable(view) {
                    override fun onComplete() {
                        // Null-safe, so nothing is shown if the view was detached before
                        // completion.
                        view?.onPasswordResetSent()
                    }
                })
        )
    }
}
