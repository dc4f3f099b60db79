/*
 * Holds, for each dimension, the items a user may pick when editing, and returns one list by
 * CalroVioType. Factory builds the items from a field availability response's id lists through a
 * DimensionRegistry. The remaining time list is set later through setRemainingTimeList, so
 * getDimensionList gives null for REMAINING_TIME until that call.
 */
package app.calrovio

import app.dimensions.CommentItemUnit
import app.dimensions.DimensionRegistry
import app.dimensions.ItemUnit
import app.dimensions.LocationItem
import app.dimensions.ProjectItem
import app.dimensions.StatusItemUnit
import app.dimensions.TaskItem
import app.dimensions.TimeItem
import app.dimensions.TimeRange
import com.galtaren.checks.data.remote.response.GarveMexFieldAvailabilityResponse

data class AvailableEditDimensions(
    private val timeList: List<TimeRange>? = null,
    private val taskList: List<TaskItem>? = null,
    private val locationList: List<LocationItem>? = null,
    private val timeItemList: List<TimeItem>? = null,
    private val statusList: List<StatusItemUnit>? = null,
    val commentItemList: List<CommentItemUnit>? = null,
    private val projectItemList: List<ProjectItem>? = null,
) {
    /**
     * Declared in the body, not the constructor, so equals, hashCode, toString and copy ignore it,
     * and a copy starts with null here.
     */
    private var remainingTimeList: List<ItemUnit>? = null

    fun setRemainingTimeList(remainingTimeList: List<ItemUnit>?) {
        this.remainingTimeList = remainingTimeList
    }

    /**
     * Returns the stored list, or null where none was given, for the seven editable types.
     * COMMENT, COMMENT_FOR_PLANNER and COMMENT_ITEM reach else and throw, since comment items are
     * read through commentItemList.
     */
    fun getDimensionList(dimensionType: CalroVioType): List<ItemUnit>? {
        return when (dimensionType) {
            CalroVioType.TIME -> timeList
            CalroVioType.TASK -> taskList
            CalroVioType.LOCATION -> locationList
            CalroVioType.TIME_ITEM -> timeItemList
            CalroVioType.STATUS -> statusList
            CalroVioType.PROJECT -> projectItemList
            CalroVioType.REMAINING_TIME -> remainingTimeList
            else -> throw IllegalArgumentException("Dimension type $dimensionType is not supported!")
        }
    }

    companion object Factory {
        fun create(
            dimensions: DimensionRegistry,
            response: GarveMexFieldAvailabilityResponse,
        ): AvailableEditDimensions {
            // Times, statuses and comment items are passed on as selected, with no leading
            // placeholder.
            val times = dimensions.selectTimes(response.timeIdList)

            // tasks, locations, time items and projects start with an empty placeholder item
            var tasks = dimensions.selectTasks(response.taskIdList)
            // The placeholder goes at index 0, so two selected tasks become three entries with the
            // blank one first; a null result stays null.
            tasks?.add(0, TaskItem())

            var locations = dimensions.selectLocations(response.locationIdList)
            locations?.add(0, LocationItem())

            var timeItems = dimensions.selectTimeItems(response.timeItemIdList)
            timeItems?.add(0, TimeItem())

            var projects = dimensions.selectProjects(response.projectIdList)
            projects?.add(0, ProjectItem())

            return AvailableEditDimensions(
                times,
                tasks,
                locations,
                timeItems,
                dimensions.selectGroups(response.statusIdList),
                dimensions.selectChoices(response.commentItemIdList),
                projects
            )
        }
    }
}
