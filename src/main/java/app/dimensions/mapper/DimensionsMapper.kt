/*
 * Converts a DimensionsModel into a new DimensionRegistry, one section at a time. map creates the
 * registry and fills each section from the matching model list, through a private helper per
 * element type that wraps every model in its item class. Each helper turns a null list into an
 * empty one, and every non-null result is a new ArrayList built by the shared mapCollection
 * extension. The person list is read three times, once for each person item type.
 */
package app.dimensions.mapper

import app.dimensions.CommentItemUnit
import app.dimensions.DimensionRegistry
import app.dimensions.LocationItem
import app.dimensions.PersonEntry
import app.dimensions.PersonItem
import app.dimensions.PersonOption
import app.dimensions.ProjectItem
import app.dimensions.StatusItemUnit
import app.dimensions.TaskItem
import app.dimensions.TimeItem
import app.dimensions.TimeRange
import com.galtaren.checks.data.model.Dimensions.CommentItemModel
import com.galtaren.checks.data.model.Dimensions.DimensionsModel
import com.galtaren.checks.data.model.Dimensions.LocationModel
import com.galtaren.checks.data.model.Dimensions.PersonModel
import com.galtaren.checks.data.model.Dimensions.ProjectModel
import com.galtaren.checks.data.model.Dimensions.StatusModel
import com.galtaren.checks.data.model.Dimensions.TaskModel
import com.galtaren.checks.data.model.Dimensions.TimeItemModel
import com.galtaren.checks.data.model.Dimensions.TimeModel
import javax.inject.Inject

class DimensionsMapper @Inject constructor() {
    fun map(model: DimensionsModel) : DimensionRegistry {
        return DimensionRegistry().apply {
                    setChoices(mapCommentItems(model.commentItems))
                    locations = mapLocations(model.locations)
                    tasks = mapTasks(model.tasks)
                    times = mapTimes(model.times)
                    timeItems = mapTimeItems(model.timeItems)
                    projects = mapProjects(model.projects)
                    // The same personModelList feeds three separate lists: with two persons, the
                    // PersonItem, PersonEntry and PersonOption lists each get two elements, built
                    // from the same models in the same order.
                    setItems(mapPersons(model.personModelList, ::PersonItem))
                    setPersons(mapPersons(model.personModelList, ::PersonEntry))
                    setOptions(mapPersons(model.personModelList, ::PersonOption))
                    setGroups(mapStatuses(model.statusModelList))
        }
    }

    /**
     * A null list yields emptyList(), and an empty list yields an empty ArrayList, so both reach
     * the registry as empty.
     */
    private fun mapCommentItems(list: List<CommentItemModel>?) =
            list?.mapCollection { CommentItemUnit(it) } ?: emptyList()

    private fun mapTasks(list: List<TaskModel>?) =
            list?.mapCollection { TaskItem(it) } ?: emptyList()

    private fun mapLocations(list: List<LocationModel>?) =
            list?.mapCollection { LocationItem(it) } ?: emptyList()

    private fun mapStatuses(list: List<StatusModel>?) =
            list?.mapCollection { StatusItemUnit(it) } ?: emptyList()

    private fun mapTimes(list: List<TimeModel>?) =
            list?.mapCollection { TimeRange(it) } ?: emptyList()

    private fun mapTimeItems(list: List<TimeItemModel>?) =
            list?.mapCollection { TimeItem(it) } ?: emptyList()

    private fun mapProjects(list: List<ProjectModel>?) =
            list?.mapCollection { ProjectItem(it) } ?: emptyList()

    /**
     * Generic, so one helper serves the three person constructors that map passes as references.
     */
    private fun <T> mapPersons(list: List<PersonModel>?, factory: (PersonModel) -> T) =
            list?.mapCollection { factory(it) } ?: emptyList()


    // Maps every element and copies the result into a new ArrayList.
    private inline fun <F, T> Iterable<F>.mapCollection(factory: (F) -> T): List<T> {
        return ArrayList<T>(this.map(factory))
    }
}
