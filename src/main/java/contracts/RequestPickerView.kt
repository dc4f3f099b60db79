package contracts

import com.galtaren.checks.ui.base.PageView

/**
 * Extends PageView typed with CommentView and adds loading a user by id.
 */
interface RequestPickerView : PageView<CommentView> {
    fun loadUser(userId: Int)
}
