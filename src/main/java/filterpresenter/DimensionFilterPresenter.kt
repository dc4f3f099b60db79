/*
 * Presents dimension filter and group-by options on a FilterView and passes the user's edits to
 * the DimensionFilterContract repository. loadOptions fetches filter options on the io scheduler
 * and delivers them on the main thread. Its success callback then reads the group-by options
 * straight from the repository. Reset and clear calls only change repository state, so the view
 * sees no change until loadOptions runs again.
 */
package filterpresenter

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.remote.DimensionFilterContract
import com.galtaren.checks.data.model.DimensionType
import com.galtaren.checks.data.remote.callback.CallbackWrapperSingle
import com.galtaren.checks.domain.model.filter.DimensionFilterOptionItem
import com.galtaren.checks.domain.model.filter.GroupingType
import com.galtaren.checks.ui.base.BasePresenter2
import filterview.FilterPresenter
import filterview.FilterView
import javax.inject.Inject

class DimensionFilterPresenter @Inject constructor(
    private val filterRepository: DimensionFilterContract,
) : BasePresenter2<FilterView>(), FilterPresenter {

    override fun loadOptions() {
        disposables.add(
            filterRepository.getFilterOptions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapperSingle<List<DimensionFilterOptionItem>>(view) {
                    // Filter options are shown first, then group-by options. The group-by list is
                    // read synchronously here on the main thread, after the fetch has succeeded.
                    override fun onSuccess(value: List<DimensionFilterOptionItem>) {
                        showFilterOptions(value)
                        showGroupByOptions()
                    }
                })
        )
    }

    private fun showFilterOptions(filterOptions: List<DimensionFilterOptionItem>) {
        // The clear-filters control is visible when at least one option has a selection: counts
        // [0, 3] give visible, [0, 0] give hidden.
        val isFiltersSelected = filterOptions.any { it.selectedFilterCount > 0 }
        view?.showFilterOptions(filterOptions)
        view?.setClearFiltersVisible(isFiltersSelected)
    }

    private fun showGroupByOptions() {
        val groupByOptions = filterRepository.getGroupByOptions()
        view?.showGroupByOptions(groupByOptions)
    }

    override fun reset() {
        filterRepository.resetFilters()
    }

    override fun clearDimensionSelection(dimensionType: DimensionType) {
        filterRepository.clearDimensionSelection(dimensionType)
    }

    /**
     * Null means no grouping. The selection is saved before the grouping is set.
     */
    override fun selectGrouping(type: GroupingType?) {
        filterRepository.saveSelection()
        filterRepository.setGroupingType(type ?: GroupingType.NO_GROUPING)
    }

}
