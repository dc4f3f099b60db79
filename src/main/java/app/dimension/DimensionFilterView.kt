/*
 * Callbacks that show filter items and set the checkbox state.
 */
package app.dimension

import com.galtaren.checks.data.model.filter.FilterItem
import mvp.BaseView

interface DimensionFilterView: BaseView {
    fun showItems(list: List<FilterItem>)
    fun setCheckedState(checked : Boolean)
}
