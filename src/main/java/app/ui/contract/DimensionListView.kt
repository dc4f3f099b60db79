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
     * Open and closed entries arrive as two separate lists.
     */
    fun showDimensionLists(
        openEmpathies: List<CommentItemUnit>?,
        closedEmpathies: List<CommentItemUnit>
    )

    /**
     * Both time-item methods take the id of the entry to mark as selected along with the list.
     */
    fun showTimeItemList(
        timeItems: List<CalroVioItem>,
        selectedTimeItemId: Int
    )

    fun showTimeItems(
        availableTimeItems: List<CalroVioItem>,
        selectedTimeItemId: Int
    )

    fun showDateRange(fromDate: Date?, toDate: Date?)

    fun showError(resId: Int)
    fun showDate(dateMs: Date?)

    fun showLoading()

    fun showInvalidDateError()

    fun showEmpty()

    fun showTasks(dimension: CalroVioType, tasks: List<ItemUnit>?)

    /**
     * isOpen is nullable, so implementations handle an unset state besides true and false.
     */
    fun showLocations(roster: Roster?, sectors: List<CalroVioItem>, isOpen: Boolean?)

    fun showPosition(position: Int)
    fun showTaskName(type: CalroVioType, task: String)
    fun clearDimensions()
}
