package com.galtaren.checks.ui.base

/**
 * Presenter side of a page: View is the type of the view the presenter reports to, not an Android
 * view.
 */
interface PageView<View> {
    fun attachView(view: View)
    fun detachView()
}
