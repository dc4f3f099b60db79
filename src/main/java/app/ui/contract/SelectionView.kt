package app.ui.contract

import app.dimensions.CommentItemUnit
import app.dimensions.ItemUnit
import app.calrovio.CalroVioItem
import app.calrovio.CalroVioType
import java.util.Date

interface SelectionView {

    /**
     * Only the type is required. Item, duration and the allowed list default to null, so callers
     * pass just what changed.
     */
    fun updateSelectedDimension(
        type: CalroVioType,
        value: ItemUnit? = null,
        comment: String? = null,
        commentItems: List<CommentItemUnit>? = null
    )

    fun showDimensionList(fragment: DimensionListView)

    fun setTimeItem(item: CalroVioItem)

    fun setStartDate(fromDate: Date)

    fun setEndDate(toDate: Date?)

    fun clearSelection()

    fun setSelectedPosition(position: Int)

    fun getTitle(): Int

    fun refresh()

    fun selectItem(index: Int)
}
