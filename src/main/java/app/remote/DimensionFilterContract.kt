/*
 * Defines filter state kept per dimension type. Filter items can be read, set, cleared or restored
 * for a given type, a grouping type can be chosen, and the whole selection can be saved or reset.
 * Only getFilterOptions is asynchronous; every other member returns directly.
 */
package app.remote

import com.galtaren.checks.data.model.DimensionType
import com.galtaren.checks.data.model.filter.FilterItem
import com.galtaren.checks.domain.model.filter.DimensionFilterOptionItem
import com.galtaren.checks.domain.model.filter.DimensionGroupByOptionItem
import com.galtaren.checks.domain.model.filter.GroupingType
import io.reactivex.Single

interface DimensionFilterContract {
    fun saveSelection()

    fun getFilterItems(dimensionType: DimensionType): List<FilterItem>

    /**
     * Filter options arrive through a Single, while groupByOptions is a plain list read directly.
     */
    fun getFilterOptions(): Single<List<DimensionFilterOptionItem>>

    fun getGroupByOptions(): List<DimensionGroupByOptionItem>

    fun resetFilters()

    fun clearDimensionSelection(dimensionType: DimensionType)

    fun restoreDimensionSelection(dimensionType: DimensionType)

    fun setFilterItems(filterItems: List<FilterItem>)

    fun setGroupingType(groupingType: GroupingType)
}
