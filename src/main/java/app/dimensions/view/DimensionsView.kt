package app.dimensions.view

import com.galtaren.checks.ui.base.PageView

/**
 * Presenter of the add-user screen, bound to DimensionsPresenter: loads a stored user and signs in
 * with entered credentials.
 */
interface DimensionsView : PageView<DimensionsPresenter> {

    fun loadUser(userId: Int)

    fun handleSave(userName: String, password: String)
}
