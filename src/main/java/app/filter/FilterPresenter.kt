/*
 * Drives a dimension filter list from a working copy of the repository's items. setDimensionType
 * must run first: it loads the items, clones them into selectedItems, and shows the originals.
 * selectItem, applySelection and search read or change that copy, and the view's select-all box is
 * refreshed from whatever list is shown. applyItemSelection passes the checked copies to the
 * repository, and commitSelection asks it to save.
 */
package app.filter

import app.dimension.DimensionFilterPresenter
import app.dimension.DimensionFilterView
import app.remote.DimensionFilterContract
import com.galtaren.checks.data.model.DimensionType
import com.galtaren.checks.data.model.filter.FilterItem
import com.galtaren.checks.ui.base.BasePresenter2
import javax.inject.Inject

class FilterPresenter @Inject constructor(
  private val filterRepository: DimensionFilterContract
) : BasePresenter2<DimensionFilterView>(), DimensionFilterPresenter {

  /**
   * Cloned working copies; toggles change these objects rather than the repository's list, and the
   * list stays empty until setDimensionType runs.
   */
  private var selectedItems: List<FilterItem> = emptyList()

  private fun updateSelectAllState(list: List<FilterItem>) {
    // An empty list counts as not all selected, so the box stays unchecked when a search finds
    // nothing.
    val isAllSelected = list.isNotEmpty() && list.all { it.isSelected }
    view?.setCheckedState(checked = isAllSelected)
  }

  override fun applySelection(listToUpdate: List<FilterItem>, selectAll: Boolean) {
    val updatedItems = listToUpdate.map {
      // Matching uses equals; the flag is set in place on the working copy, while the shown list
      // gets fresh copies.
      selectedItems.find { item -> item == it }?.isSelected = selectAll
      it.copy(isSelected = selectAll)
    }

    view?.showItems(updatedItems)
  }

  override fun attachView(view: DimensionFilterView) {
    super.attachView(view)
  }

  override fun commitSelection() {
    filterRepository.saveSelection()
  }

  override fun selectItem(selectedItem: FilterItem) {
    selectedItems.find { it == selectedItem }?.apply {
      // The flag is flipped in place on the matching working copy, so repeated calls alternate
      // true and false.
      isSelected = !isSelected
    }
  }

  override fun updateItems(selectedFilterItems: List<FilterItem>) {
    updateSelectAllState(selectedFilterItems)
  }

  override fun applyItemSelection() {
    // Only the checked working copies are handed over.
    filterRepository.setFilterItems(selectedItems.filter { it.isSelected })
  }

  override fun setDimensionType(dimensionType: DimensionType) {
    val items = filterRepository.getFilterItems(dimensionType = dimensionType)
    // Each copy() detaches the working state from the repository's objects.
    selectedItems = items.map { it.copy() } // clone all states
    view?.showItems(items)
    updateSelectAllState(items)
  }

  override fun search(sequence: CharSequence?) {
    // A null query leaves the shown list unchanged.
    if (sequence == null) return
    val output = selectedItems.filter {
      // The match ignores case, so "ab" matches "TAB"; a dimension with a null name never matches.
      it.dimension.name?.contains(sequence, ignoreCase = true) == true
    }.map { it.copy() }

    view?.showItems(output)
    updateSelectAllState(output)
  }

  override fun revertSelection(dimensionType: DimensionType) {
    // The selection is cleared before it is restored, and this order is kept.
    filterRepository.clearDimensionSelection(dimensionType)
    filterRepository.restoreDimensionSelection(dimensionType)
  }
}
