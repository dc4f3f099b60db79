package app.ui.contract

import app.comments.Roster
import app.dimensions.CommentItemUnit
import app.dimensions.ItemUnit
import app.calrovio.CalroVioItem
import app.calrovio.CalroVioType
import mvp.BaseView
import java.util.Date

interface DimensionListView : BaseView{

    /**
     * All comment items and the roster's chosen ones arrive as two separate lists.
     */
    fun showCommentItemPicker(
        commentItems: List<CommentItemUnit>?,
        selectedCommentItems: List<CommentItemUnit>
    )

    /**
     * Both take the new list and the position of the item removed or inserted.
     */
    fun onItemRemoved(
        items: List<CalroVioItem>,
        position: Int
    )

    fun onItemInserted(
        items: List<CalroVioItem>,
        position: Int
    )

    fun showDateRange(fromDate: Date?, toDate: Date?)

    fun refreshItem(position: Int)
    fun showDate(dateMs: Date?)

    fun showLoading()

    fun showInvalidDateError()

    fun hideLoading()

    fun showDimensionPicker(dimension: CalroVioType, tasks: List<ItemUnit>?)

    /**
     * isOpen is nullable, so implementations handle an unset state besides true and false.
     */
    fun showLocations(roster: Roster?, sectors: List<CalroVioItem>, isOpen: Boolean?)

    fun showResultAndClose(messageResId: Int)
    fun showCommentEditor(type: CalroVioType, task: String)
    fun enableSaveButton()
}
