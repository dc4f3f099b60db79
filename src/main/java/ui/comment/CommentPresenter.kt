package ui.comment

import base.BaseView

/**
 * Has a single callback and extends BaseView, like RequestListPresenter.
 */
interface CommentPresenter : BaseView {
    fun onCommentSaved()
}
