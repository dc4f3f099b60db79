/*
 * Calls the dimension filter screen makes: attach and destroy, set the dimension type, search,
 * select single items or all items, then apply, commit or revert the selection.
 */
package app.dimension

import com.galtaren.checks.data.model.DimensionType
import com.galtaren.checks.data.model.filter.FilterItem

interface DimensionFilterPresenter {
    fun destroy()
    fun attachView(view: DimensionFilterView)
    fun setDimensionType(dimensionType: DimensionType)
    fun search(query: CharSequence?)
    fun revertSelection(dimensionType: DimensionType)
    fun updateItems(items: List<FilterItem>)
    fun selectItem(item: FilterItem)
    fun applySelection(items: List<FilterItem>, select : Boolean)
    fun applyItemSelection()
    fun commitSelection()
}
