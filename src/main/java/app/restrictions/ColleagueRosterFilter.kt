/*
 * Filters and sorts a roster list by the user's saved filter selections, limited to the dimensions
 * the restrictions provider marks as visible. filter delegates to filterByRestrictions, which
 * reads the saved options, fetches restrictions synchronously, and keeps a roster only when its
 * task, time and location each pass isFilteredByDimension. Both the filtered and the unfiltered
 * paths sort by name, then by timeslot name.
 */
package app.restrictions

import android.util.Log
import app.comments.Roster
import app.dimensions.ItemUnit
import app.prefs.SettingsStore
import com.galtaren.checks.data.model.DimensionType
import javax.inject.Inject

class ColleagueRosterFilter @Inject constructor(
    private val localPersistentStorage: SettingsStore,
    private val filterRestrictionOptionProvider: RestrictionsProvider
) : ColleagueFilter {

    /**
     * Log tag for the empty-input message.
     */
    private val tag = ColleagueRosterFilter::class.java.simpleName

    /**
     * A null or empty id list means no restriction, so every roster passes. Otherwise the
     * dimension's id must be in the list, and a null dimension or null id fails. Example: ids [3,
     * 7] keep a task with id 7 and drop one with id 4 or a roster with no task.
     */
    private fun isFilteredByDimension(permittedDimensionIds: List<Int>?, dimension: ItemUnit?): Boolean {
        return if (permittedDimensionIds.isNullOrEmpty()) {
            // If permittedDimensionIds is null or has 0 element
            true
        } else {
            // If permittedDimensionIds is not null and has 1 or more dimension ids.
            dimension?.id?.let { dimensionId -> permittedDimensionIds.contains(dimensionId) } ?: kotlin.run { false }
        }
    }

    private fun filterByRestrictions(
        rosterList: List<Roster>,
    ): List<Roster> {
        val savedSelectedFilterOptions = localPersistentStorage.selectedFilterOptions
        return if (rosterList.isNotEmpty() && savedSelectedFilterOptions.isNotEmpty()) {
            // blockingGet blocks the calling thread until the Single succeeds, and an error from
            // the Single is thrown here.
            val restrictions = filterRestrictionOptionProvider.getRestrictions(rosterList).blockingGet()
            // A missing visibility block or a false flag disables that dimension's filter.
            val isTaskFilterEnabled = restrictions?.filterVisibility?.showTask == true
            val isTimeFilterEnabled = restrictions?.filterVisibility?.showTime == true
            val isLocationFilterEnabled = restrictions?.filterVisibility?.showLocation == true

            // Id lists come from the saved selections, not from the permitted ids in the
            // restrictions; a null list lets isFilteredByDimension pass every roster for that
            // dimension.
            val taskIdList = if (isTaskFilterEnabled) savedSelectedFilterOptions[DimensionType.Task] else null
            val timeIdList = if (isTimeFilterEnabled) savedSelectedFilterOptions[DimensionType.Time] else null
            val locationIdList = if (isLocationFilterEnabled) savedSelectedFilterOptions[DimensionType.Location] else null

            // Keeps rosters that pass all three dimensions, then orders them by name with ties
            // broken by timeslot name; compareBy puts null keys first. Example: Bea/Morning,
            // Ann/Day and Ann with no timeslot become Ann (no timeslot), Ann/Day, Bea/Morning.
            rosterList.filter {
                isFilteredByDimension(taskIdList, it.task) &&
                        isFilteredByDimension(timeIdList, it.time) &&
                        isFilteredByDimension(locationIdList, it.location)
            }.sortedWith(compareBy(ColleagueNameSelector, ColleagueTimeslotSelector))
        } else {
            Log.d(tag, "filterColleagueRosterList: Provided roster list is empty or saved filter options are empty")
            // With nothing to filter, the list is only sorted, using the same two keys.
            rosterList.sortedWith(compareBy(ColleagueNameTieSelector, ColleagueTimeslotTieSelector))
        }
    }

    private object ColleagueNameSelector: (Roster) -> Comparable<*>?  {
        override fun invoke(roster: Roster) : Comparable<*>? {
            return roster.name
        }
    }
    /**
     * Secondary sort key; a roster without a timeslot yields null, which sorts first.
     */
    private object ColleagueTimeslotSelector: (Roster) -> Comparable<*>?  {
        override fun invoke(roster: Roster) : Comparable<*>? {
            return roster.timeslot?.name
        }
    }
    private object ColleagueNameTieSelector: (Roster) -> Comparable<*>?  {
        override fun invoke(roster: Roster) : Comparable<*>? {
            return roster.name
        }
    }
    private object ColleagueTimeslotTieSelector: (Roster) -> Comparable<*>?  {
        override fun invoke(roster: Roster) : Comparable<*>? {
            return roster.timeslot?.name
        }
    }

    override fun filter(list: List<Roster>): List<Roster> {
        return filterByRestrictions(list)
    }
}
