/*
 * Backs a dimension filter screen by listing filter items per dimension type, offering filter and
 * group-by options, and tracking which ids are selected. Selections live in an in-memory map
 * seeded from SettingsStore and are written back only by saveSelection, while the grouping type is
 * written to storage immediately. getFilterOptions fetches restrictions once and caches them.
 * getFilterItems and getGroupByOptions only read that cache, so before a successful fetch they
 * show every item and only NO_GROUPING. setFilterItems acts on whichever type getFilterItems was
 * last called with.
 */
package app.data.repository

import app.dimensions.DimensionRegistry
import app.prefs.SettingsStore
import app.remote.AppRepositories
import app.remote.DimensionFilterContract
import app.restrictions.RestrictionsProvider
import app.util.DimensionFilter
import com.galtaren.checks.data.model.DimensionType
import com.galtaren.checks.data.model.filter.FilterItem
import com.galtaren.checks.data.remote.response.RestrictionsResponse
import com.galtaren.checks.domain.model.filter.DimensionFilterOptionItem
import com.galtaren.checks.domain.model.filter.DimensionGroupByOptionItem
import com.galtaren.checks.domain.model.filter.GroupingType
import roster.store.RosterRepository
import roster.store.RosterType
import io.reactivex.Single
import javax.inject.Inject

class DimensionFilterPresenter @Inject constructor(
    private val localPersistentStorage: SettingsStore,
    private val rosterDataSource: RosterRepository,
    private val filterRestrictionOptionProvider: RestrictionsProvider,
    dimensionsManager: AppRepositories,
) : DimensionFilterContract {

    /**
     * Remembers the type so that setFilterItems and markSelectedItems know which entry of
     * selectedIds to use.
     */
    override fun getFilterItems(dimensionType: DimensionType): List<FilterItem> {
        selectedDimensionType = dimensionType
        val allItems = DimensionFilter.getDimensionsByType(dimensionRepository, dimensionType)
        // Loaded restrictions narrow the items to the permitted ids
        val items = when (dimensionType) {
            // A missing restrictions object or a null permitted list falls back to all items, and
            // types without a branch yield an empty list.
            DimensionType.Task -> restrictions?.permittedTaskIdList
                ?.let { dimensionRepository.selectTasks(it) } ?: allItems
            DimensionType.Time -> restrictions?.permittedTimeIdList
                ?.let { dimensionRepository.selectTimes(it) } ?: allItems
            DimensionType.Location -> restrictions?.permittedLocationIdList
                ?.let { dimensionRepository.selectLocations(it) } ?: allItems
            else -> emptyList()
        }
        // With selectedIds[Task] = [3, 5] and items with ids 1 to 5, the items with ids 3 and 5
        // come back with isSelected set.
        return items
            .map { FilterItem(it) }
            .also(::markSelectedItems)
    }

    /**
     * Replaces the whole id list for the last requested type and drops items whose id is null; if
     * getFilterItems was never called, nothing changes.
     */
    override fun setFilterItems(selectedItems: List<FilterItem>) =
        selectedDimensionType?.let { tp ->
            selectedIds[tp] = selectedItems.mapNotNull { it.dimension.id }
        } ?: Unit

    override fun setGroupingType(selectedGroupingType: GroupingType) {
        localPersistentStorage.groupingType = selectedGroupingType
    }

    /**
     * Stores a copy, so later edits to the working map do not change the stored map.
     */
    override fun saveSelection() {
        localPersistentStorage.selectedFilterOptions = selectedIds.toMap()
    }

    /**
     * Clears only the in-memory map, and storage keeps the old selection until saveSelection runs.
     */
    override fun resetFilters() {
        selectedIds.clear()
    }

    override fun getFilterOptions(): Single<List<DimensionFilterOptionItem>> {
        // The roster is read on every call, even when the cached restrictions leave it unused.
        val roster = rosterDataSource.getRosters(RosterType.COLLEAGUE)
        val r = restrictions

        return if (null != r) {
            Single.just(r.createFilterOptions())
        } else {
            // The result is cached only on success, so after an error the next call fetches again.
            filterRestrictionOptionProvider
                .getRestrictions(roster)
                .doOnSuccess { restrictions = it }
                .map { it.createFilterOptions() }
        }
    }

    override fun getGroupByOptions() =
        createGroupByOptions(restrictions)

    override fun clearDimensionSelection(dimensionType: DimensionType) {
        selectedIds[dimensionType] = emptyList()
    }

    /**
     * If storage has no entry for this type, the in-memory entry is left as it is.
     */
    override fun restoreDimensionSelection(dimensionType: DimensionType) {
        localPersistentStorage.selectedFilterOptions[dimensionType]?.let {
            selectedIds[dimensionType] = it
        }
    }

    /**
     * Adds options in the order Task, Location, Time when their flags allow, each with its
     * selected-id count (0 when absent); a null filterVisibility gives an empty list.
     */
    private fun RestrictionsResponse.createFilterOptions(): List<DimensionFilterOptionItem> =
        mutableListOf<DimensionFilterOptionItem>()
            .apply {
                this@createFilterOptions.filterVisibility?.run {
                    if (showTask) {
                        add(DimensionFilterOptionItem(DimensionType.Task, selectedIds[DimensionType.Task]?.size ?: 0))
                    }
                    if (showLocation) {
                        add(DimensionFilterOptionItem(DimensionType.Location, selectedIds[DimensionType.Location]?.size ?: 0))
                    }
                    if (showTime) {
                        add(DimensionFilterOptionItem(DimensionType.Time, selectedIds[DimensionType.Time]?.size ?: 0))
                    }
                }
            }

    /**
     * With a stored type of TASK and only location and task flags set, the result is
     * NO_GROUPING(false), LOCATION(false), TASK(true).
     */
    private fun createGroupByOptions(result: RestrictionsResponse?): List<DimensionGroupByOptionItem> {
        val currentType = localPersistentStorage.groupingType

        return mutableListOf<DimensionGroupByOptionItem>().apply {
            add(createGroupByOption(GroupingType.NO_GROUPING, currentType))

            result?.let {
                it.groupOnVisibility?.run {
                    if (groupOnLocation) {
                        add(createGroupByOption(GroupingType.LOCATION, currentType))
                    }
                    if (groupOnProject) {
                        add(createGroupByOption(GroupingType.PROJECT, currentType))
                    }
                    if (groupOnTask) {
                        add(createGroupByOption(GroupingType.TASK, currentType))
                    }
                    if (groupOnTime) {
                        add(createGroupByOption(GroupingType.TIME, currentType))
                    }
                }
            }
        }
    }

    private fun createGroupByOption(optionType: GroupingType, currentType: GroupingType) =
        DimensionGroupByOptionItem(optionType, currentType == optionType)

    /**
     * Changes the items in place; an empty map, no remembered type, or no entry for that type
     * leaves every item unselected.
     */
    private fun markSelectedItems(list: List<FilterItem>) {
        val selectedIds = selectedIds
        if (selectedIds.isEmpty()) return

        val tp = selectedDimensionType ?: return
        val idList = selectedIds[tp] ?: return

        list.filter { it.dimension.id in idList }
            .forEach { it.isSelected = true }
    }

    /**
     * Filled only by getFilterOptions and never cleared.
     */
    private var restrictions: RestrictionsResponse? = null
    private var selectedDimensionType: DimensionType? = null
    /**
     * Read once during construction from the injected repositories.
     */
    private val dimensionRepository: DimensionRegistry = dimensionsManager.profileService
    /**
     * Working copy of the persisted selection; edits stay in memory until saveSelection writes
     * them back.
     */
    private val selectedIds = localPersistentStorage.selectedFilterOptions.toMutableMap()
}
