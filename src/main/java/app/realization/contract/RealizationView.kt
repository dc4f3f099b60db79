package app.realization.contract

import com.galtaren.checks.ui.base.PageView

/**
 * Page view whose presenter contract is RealizationPresenterView.
 */
interface RealizationView : PageView<RealizationPresenterView> {
    /**
     * Dialog with one button whose label is buttonText.
     */
    fun showDialog(title: String, message: String, buttonText: String)
    fun close()
}
