/*
 * Drives a login screen that checks a client code: it shows the saved code, confirms the service
 * version and verifies an entered code, reporting each step to the attached view. Both network
 * calls run on the io scheduler and deliver on the main thread. Each shows a progress dialog
 * before starting and hides it in doFinally, and each subscription is collected in disposables.
 * The view is attached through setPresenter and removed by detach.
 */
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

class LoginPresenter @Inject constructor(
    private val loginRepository: AccountService,
    private val globalSettingsRepository: ServiceVersionRepository,
) : BasePresenter2<AccountPresenter>(), AccountView {

    override fun loadSavedCode() {
        view?.showSavedCode(loginRepository.clientCode)
    }

    override fun setPresenter(presenter: AccountPresenter) {
        // Attaches the presenter. detach detaches it by passing null, after which the view?.
        // calls do nothing.
        super.setViewUnchecked(presenter)
    }

    override fun detach() {
        super.setViewUnchecked(null)
    }

    override fun loadServiceVersion() {

        view?.showProgressDialog()

        // The callback ignores both the value and the error, so onServerCodeConfirmed runs when
        // the call ends either way.
        val disposable = globalSettingsRepository.serviceVersion
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                view?.hideProgressDialog()
            }
            .subscribe { _, _ ->
                view?.onServerCodeConfirmed()
            }

        disposables.add(disposable)
    }

    override fun verifyCode(code: String) {

        view?.showProgressDialog()
        // Whitespace around the code is trimmed before it reaches checkClientCode.
        val c = code.trim()
        val disposable = loginRepository.checkClientCode(c)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                view?.hideProgressDialog()
            }
            .subscribeWith(object : CallbackWrapperSingle<Any>(view) {

                override fun onSuccess(t: Any) {
                    // The result arrives as Any and must be a Boolean here, or the cast throws.
                    onVerified(t as Boolean)
                }

                fun onVerified(verified: Boolean) {
                    this@LoginPresenter.view?.hideProgressDialog()
                    onVerificationResult(verified)
                }

            })

        disposables.add(disposable)
    }

    private fun onVerificationResult(verified: Boolean) {

        // False shows an invalid-code error. True lets the presenter continue through onCodeVerified.
        if (!verified) {
            // messageResId is set on the CUSTOM type just before it is passed to showError, so the
            // view reads the invalid-code message from it.
            val type = NetworkErrorType.CUSTOM
            type.messageResId = R.string.error_invalid_code
            view?.showError(type)

        } else {
            view?.onCodeVerified()
        }
    }
}
