/*
 * A page view tied to RequestListPresenter that can select or delete users, show an empty state,
 * resume and close.
 */
package ui.requests

import app.model.UserItem
import com.galtaren.checks.ui.base.PageView

interface RequestListView : PageView<RequestListPresenter> {
    fun selectUser(userId: Int)

    fun showEmpty()

    fun resume()

    fun close()

    fun deleteUser(user: UserItem)
}
