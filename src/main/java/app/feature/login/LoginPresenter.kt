package app.feature.login

import app.account.AccountPresenter
import app.account.AccountView
import app.data.repository.ServiceVersionRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import app.remote.AccountService
import io.reactivex.schedulers.Schedulers
import com.galtaren.Checks.R
import com.galtaren.checks.data.remote.NetworkErrorType
import com.galtaren.checks.data.remote.callback.CallbackWrapperSingle
import com.galtaren.checks.ui.base.BasePresenter2
import javax.inject.Inject

/**
 * Implements AccountView and forwards outcomes to the attached AccountPresenter, which is held as
 * the base class's view.
 */
class LoginPresenter @Inject constructor(
    private val loginRepository: AccountService,
    private val globalSettingsRepository: ServiceVersionRepository,
) : BasePresenter2<AccountPresenter>(), AccountView {

    override fun showLoading() {
        view?.onNameChanged(loginRepository.clientCode)
    }

    override fun setPresenter(presenter: AccountPresenter) {
        // Attaches the presenter. showSuccess detaches it by passing null, after which the view?.
        // calls do nothing.
        super.setViewUnchecked(presenter)
    }

    override fun showSuccess() {
        super.setViewUnchecked(null)
    }

    override fun showError() {

        view?.onSubmit()

        val disposable = globalSettingsRepository.serviceVersion
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                view?.onCancel()
            }
            .subscribe { _, _ ->
                view?.onPasswordChanged()
            }

        disposables.add(disposable)
    }

    override fun showMessage(code: String) {

        view?.onSubmit()
        // Whitespace around the code is trimmed before it reaches isUsernameAvailable.
        val c = code.trim()
        val disposable = loginRepository.isUsernameAvailable(c)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                view?.onCancel()
            }
            .subscribeWith(object : CallbackWrapperSingle<Any>(view) {

                override fun onSuccess(t: Any) {
                    // A null or non-Boolean result makes this cast throw.
                    onVerified(t as Boolean)
                }

                fun onVerified(verified: Boolean) {
                    // The view is read when the callback runs, so a presenter detached in the
                    // meantime gets no call.
                    this@LoginPresenter.view?.onCancel()
                    onVerificationResult(verified)
                }

            })

        disposables.add(disposable)
    }

    private fun onVerificationResult(verified: Boolean) {

        // False shows an invalid-code error. True lets the presenter continue through onRetry.
        if (!verified) {
            val type = NetworkErrorType.CUSTOM
            type.messageResId = R.string.error_invalid_code
            view?.showError(type)

        } else {
            view?.onRetry()
        }
    }
}
