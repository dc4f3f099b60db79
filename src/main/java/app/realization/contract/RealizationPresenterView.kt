package app.realization.contract

import mvp.BaseView

/**
 * Switches between progress, empty and content states of the page.
 */
interface RealizationPresenterView : BaseView{
    fun showEmpty()
    fun hideProgress()
    fun showProgress()
    fun showContent()
}
