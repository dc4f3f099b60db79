package com.galtaren.checks.ui.base

/**
 * View is a type parameter for the shown content, not an Android view.
 */
interface PageView<View> {
    fun showLoading()
    fun showContent(view: View)
}
