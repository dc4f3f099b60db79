package contracts

import mvp.BaseView

/**
 * Extends BaseView with one call that shows a reason as text.
 */
interface CommentView : BaseView {
    fun showReason(reason: String)
}
