package filterview

import com.galtaren.checks.domain.model.filter.DimensionFilterOptionItem
import com.galtaren.checks.domain.model.filter.DimensionGroupByOptionItem
import mvp.BaseView

/**
 * Rendering callbacks a filter presenter uses to show filter options, group-by options and the
 * clear-filters control's visibility.
 */
interface FilterView : BaseView {

    fun setClearFiltersVisible(visible: Boolean)
    fun showFilterOptions(filterOptions: List<DimensionFilterOptionItem>)
    fun showGroupByOptions(groupByOptions: List<DimensionGroupByOptionItem>)

}
