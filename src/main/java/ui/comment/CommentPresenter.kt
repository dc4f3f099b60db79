/*
 * Extends BaseView, and its only added member reports that a password reset was sent.
 */
package ui.comment

import mvp.BaseView

interface CommentPresenter : BaseView {
    fun onPasswordResetSent()
}
