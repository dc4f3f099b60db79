package app.realization.contract

import com.galtaren.checks.ui.base.PageView

/**
 * Page view whose presenter contract is RealizationPresenterView.
 */
interface RealizationView : PageView<RealizationPresenterView> {
    /**
     * Changes the server password of the stored user userId, after the local checks.
     */
    fun changePassword(userId: Int, currentPassword: String, newPassword: String, confirmNewPassword: String)

    /**
     * Logs userId out once the password has changed, so that the new password is asked for.
     */
    fun logout(userId: Int)
}
