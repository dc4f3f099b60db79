/*
 * Presenter for changing the password and logging out, reporting to a RealizationPresenterView.
 * changePassword validates the three fields locally and shows an error without any network call if
 * they fail. Otherwise it shows progress, calls AccountService on the io scheduler and handles the
 * result on the main thread. logout ends the session through LocalUserDataSource and, once that
 * completes, clears the stored user id and opens login. Both subscriptions are added to
 * disposables.
 */
package password

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.data.repository.LocalUserDataSource
import app.prefs.SettingsStore
import app.realization.contract.RealizationPresenterView
import app.realization.contract.RealizationView
import app.remote.AccountService
import com.galtaren.Checks.R
import com.galtaren.checks.data.remote.NetworkErrorType
import com.galtaren.checks.data.remote.callback.CallbackWrapperCompletable
import com.galtaren.checks.ui.base.BasePresenter2
import javax.inject.Inject

class ChangePasswordPresenter @Inject constructor(
    private val loginRepository: AccountService,
    private val userSessionPreferenceStorage: SettingsStore,
    private val localUserDataSource: LocalUserDataSource
) : BasePresenter2<RealizationPresenterView>(), RealizationView {

    override fun changePassword(userId: Int, currentPassword: String, newPassword: String, confirmNewPassword: String) {
        if (!validatePasswords(currentPassword, newPassword, confirmNewPassword)) return

        view?.showProgress()
        // doOnComplete runs before the subscriber's onComplete, so hideProgress precedes
        // showPasswordChangedDialog. Neither runs on error.
        disposables.add(
            loginRepository.changePassword(userId, currentPassword, newPassword, confirmNewPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete { onPasswordChangeDone() }
                .subscribeWith(object : CallbackWrapperCompletable(view) {
                    override fun onComplete() {
                        view?.showPasswordChangedDialog()
                    }
                })

        )
    }

    override fun attachView(view: RealizationPresenterView) {
        // The view is set through setViewUnchecked. detachView passes null, after which each
        // view?. call here does nothing.
        setViewUnchecked(view)
    }

    override fun detachView() {
        setViewUnchecked(null)
    }

    override fun logout(userId: Int) {
        disposables.add(
            localUserDataSource.logout(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapperCompletable(view) {
                    override fun onComplete() {
                        // -1 is written as the stored user id before the login screen opens.
                        userSessionPreferenceStorage.userId = -1
                        view?.openLogin()

                    }
                })
        )
    }

    private fun onPasswordChangeDone() {
        view?.hideProgress()
    }

    /**
     * Emptiness is checked before matching, so ("a", "", "") reports the empty-password error even
     * though new and confirm are equal. ("a", "b", "c") reports the mismatch error. Only passing
     * both checks returns true.
     */
    private fun validatePasswords(
        currentPassword: String,
        newPassword: String,
        confirmNewPassword: String
    ): Boolean {
        if (currentPassword.isEmpty() || newPassword.isEmpty() || confirmNewPassword.isEmpty()) {
            val errorType = NetworkErrorType.CUSTOM.apply {
                messageResId = R.string.error_empty_password
            }
            view?.showError(errorType)
            return false
        }
        if (newPassword != confirmNewPassword) {
            val errorType = NetworkErrorType.CUSTOM.apply {
                messageResId = R.string.error_new_and_confirm_new_passwords_not_match
            }
            view?.showError(errorType)
            return false
        }
        return true
    }

}
