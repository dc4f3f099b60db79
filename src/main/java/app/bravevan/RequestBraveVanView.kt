package app.bravevan

import mvp.BaseView

/**
 * View contract for requesting a work demand; RequestBraveVanFragment implements it.
 */
interface RequestBraveVanView : BaseView {
    fun onRequestSucceeded()
    fun showProgress()
    fun hideProgress()
}
