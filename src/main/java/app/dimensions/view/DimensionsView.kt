package app.dimensions.view

import com.galtaren.checks.ui.base.PageView

/**
 * Page view bound to DimensionsPresenter; adds page switching and titled messages.
 */
interface DimensionsView : PageView<DimensionsPresenter> {

    fun showPageIndex(index: Int)

    fun showMessage(title: String, message: String)
}
