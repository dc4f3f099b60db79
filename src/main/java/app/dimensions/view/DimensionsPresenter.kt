package app.dimensions.view

import mvp.BaseView
import app.user.UserInfo

/**
 * Receives view events: start and stop, item selection, and retry requests.
 */
interface DimensionsPresenter : BaseView {

    fun onStart()

    fun onStop()

    fun onItemSelected(item: UserInfo)

    fun onRetry()
}
