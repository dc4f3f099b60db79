/*
 * Declares the calls a selection presenter accepts: attachView hands it the DimensionListView to
 * work with, then clicks, date picks, dimension updates, save and dispose come through these
 * methods.
 */
package app.ui.contract

import app.dimensions.CommentItemUnit
import app.dimensions.ItemUnit
import app.calrovio.CalroVioItem
import app.calrovio.CalroVioType
import java.util.Date

interface SelectionView {

    fun updateSelectedDimension(
        type: CalroVioType,
        value: ItemUnit? = null,
        comment: String? = null,
        commentItems: List<CommentItemUnit>? = null
    )

    fun attachView(view: DimensionListView)

    fun onItemClicked(item: CalroVioItem)

    fun onDatePicked(date: Date)

    fun setDefaultDate(date: Date?)

    fun dispose()

    fun openRoster(rosterId: Int)

    fun getTitle(): Int

    fun save()

    fun selectItem(index: Int)
}
