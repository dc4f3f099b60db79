package contracts

import com.galtaren.checks.ui.base.PageView

/**
 * Extends PageView typed with CommentView and adds a period display.
 */
interface RequestPickerView : PageView<CommentView> {
    fun showPeriod(period: Int)
}
