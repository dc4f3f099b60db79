package filterview

import com.galtaren.checks.data.model.DimensionType
import com.galtaren.checks.domain.model.filter.GroupingType

/**
 * Operations FilterFragment calls on its presenter: view lifecycle, loading options, clearing
 * filters, and saving the chosen grouping.
 */
interface FilterPresenter {
    fun attachView(view: FilterView)
    fun destroy()
    fun reset()
    fun loadOptions()
    fun clearDimensionSelection(dimensionType: DimensionType)
    fun selectGrouping(type: GroupingType?)
}
