package contracts

import mvp.BaseView

/**
 * Extends BaseView with one call that shows a user name as text.
 */
interface CommentView : BaseView {
    fun showUserName(userName: String)
}
