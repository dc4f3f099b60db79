package app.dimensions.view

import mvp.BaseView
import app.user.UserInfo

/**
 * Receives the add-user presenter's outcomes: progress, the loaded user, and onRetry once signed in.
 */
interface DimensionsPresenter : BaseView {

    fun showProgress()

    fun hideProgress()

    fun onItemSelected(userInfo: UserInfo)

    fun onRetry()
}
