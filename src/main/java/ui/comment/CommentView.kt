/*
 * A page view tied to CommentPresenter that can request a password reset for a user name.
 */
package ui.comment

import com.galtaren.checks.ui.base.PageView

interface CommentView : PageView<CommentPresenter> {
    fun requestPasswordReset(userName: String)
}
