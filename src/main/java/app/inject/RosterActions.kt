package app.inject

import androidx.annotation.StringRes
import app.comments.Roster
import app.dimensions.DimensionRegistry
import app.dimensions.ItemUnit
import app.dimensions.PersonItem
import com.galtaren.Checks.R
import com.galtaren.checks.data.model.OperationType
import com.galtaren.checks.data.model.Realization.RealizedCustomUnit
import com.galtaren.checks.data.model.UserRequest.EditRosterDetailsModel
import com.galtaren.checks.data.model.UserRequest.ExchangeDetailsModel
import com.galtaren.checks.data.model.UserRequest.UserRequestModel
import com.galtaren.checks.data.model.BraveVanEntity
import com.galtaren.checks.data.remote.request.roster.GiveTimeRequest
import model2.GiveTimeModel
import model2.RosterRequestDetail
import roster.action.RosterAction
import roster.action.RosterActionType

/**
 * Maps one OperationType onto the action offered for it at the given entry point. The title is a
 * string resource id; on the roster details screen the delete action has none.
 */
internal fun actionFor(type: RosterEntryPoint, operationType: OperationType): RosterAction = when (operationType) {
    // The when is exhaustive, so a new OperationType will not compile until it is mapped here.
    OperationType.EDIT -> RosterAction(RosterActionType.EDIT, editLabelRes(type),
        R.drawable.ic_action_edit_shift)
    // The delete action is tinted on both entry points, even where it has no title.
    OperationType.DELETE -> RosterAction(RosterActionType.DELETE, deleteLabelRes(type),
        R.drawable.ic_delete_red, textColor = R.color.OrangeRed)
    OperationType.GIVE_AWAY -> RosterAction(RosterActionType.GIVE,
        giveLabelRes(type), R.drawable.ic_action_give_shift)
    OperationType.EXCHANGE -> RosterAction(RosterActionType.EXCHANGE,
        exchangeLabelRes(type), R.drawable.ic_action_exchange_shift)
}

/** A roster row contributes a detail item only when its unit resolved. */
private fun MutableList<RosterRequestDetail>.addItem(
    stringId: Int?,
    item: ItemUnit?,
    backgroundColor: Int? = null
) {
    // Unresolved units add nothing, so lists have no gaps and the order of the calls sets the
    // display order.
    if (item == null) return
    add(RosterRequestDetail(null, stringId, backgroundColor, item, false))
}

/**
 * Builds the detail-item list of an edit-roster request, one item per resolved dimension.
 */
internal fun UserRequestModel.garveMexItems(
    dimension: DimensionRegistry
): List<RosterRequestDetail> {
    // detail is null when detailsModel is of another type; every lookup below then receives a null
    // ID.
    val detail = detailsModel as? EditRosterDetailsModel
    val items = mutableListOf<RosterRequestDetail>()
    val newTime = dimension.findTime(detail?.newTimeID)
    val newLocation = dimension.findLocation(detail?.newLocationID)
    val newTask = dimension.findTask(detail?.newTaskID)
    val newTimeItem = dimension.findTimeItem(detail?.newTimeItemID)
    val newProject = dimension.findProject(detail?.newProjectId)
    // The time item row comes first and uses its own color as background.
    items.addItem(null, newTimeItem, newTimeItem?.color)
    items.addItem(R.drawable.ic_task_time, newTime)
    items.addItem(R.drawable.ic_task_location, newLocation)
    items.addItem(R.drawable.ic_task, newTask)
    items.addItem(R.drawable.ic_project, newProject)
    return items
}

/**
 * Builds the detail-item list of an exchange request, one item per resolved dimension.
 */
internal fun UserRequestModel.exchangeItems(
    dimension: DimensionRegistry
): List<RosterRequestDetail> {
    val detail = detailsModel as? ExchangeDetailsModel
    val items = mutableListOf<RosterRequestDetail>()
    // Exchange requests have no time item row.
    val time2 = dimension.findTime(detail?.time2ID)
    val location2 = dimension.findLocation(detail?.location2ID)
    val task2 = dimension.findTask(detail?.task2ID)
    val project2 = dimension.findProject(detail?.project2Id)
    items.addItem(R.drawable.ic_task_time, time2)
    items.addItem(R.drawable.ic_task_location, location2)
    items.addItem(R.drawable.ic_task, task2)
    items.addItem(R.drawable.ic_project, project2)
    return items
}

/**
 * Builds the detail-item list of a request's original shift: its original time item,
 * followed by the request's detail items.
 */
internal fun UserRequestModel.editDetailItems(
    dimension: DimensionRegistry
): List<RosterRequestDetail> {
    val detail = detailsModel as? EditRosterDetailsModel
    val items = mutableListOf<RosterRequestDetail>()
    val originalTimeItem = dimension.findTimeItem(detail?.originalTimeItemID)
    items.addItem(null, originalTimeItem, originalTimeItem?.color)
    // includeTimeItem is false so that the original time item stays the only time item row.
    items.addAll(detailsItems(dimension, includeTimeItem = false))
    return items
}

/** The detail items of one realized custom unit. */
internal fun RealizedCustomUnit.unitItems(
    dimension: DimensionRegistry
): List<RosterRequestDetail> {
    val items = mutableListOf<RosterRequestDetail>()
    val time = dimension.findTime(timeID)
    val location = dimension.findLocation(locationID)
    val task = dimension.findTask(taskID)
    val project = dimension.findProject(projectID)
    items.addItem(R.drawable.ic_task_time, time)
    items.addItem(R.drawable.ic_task_location, location)
    items.addItem(R.drawable.ic_task, task)
    items.addItem(R.drawable.ic_project, project)
    return items
}

/** The detail items of one work demand. */
internal fun BraveVanEntity.braveVanItems(): List<RosterRequestDetail> {
    val items = mutableListOf<RosterRequestDetail>()
    items.addItem(R.drawable.ic_task_time, time)
    items.addItem(R.drawable.ic_task_location, location)
    items.addItem(R.drawable.ic_task, task)
    return items
}

/**
 * Builds the detail-item list of a roster, one item per resolved dimension. [includePerson] and
 * [includeTimeItem] differ between screens; with [accentHilfsmittel] the items whose unit has
 * extra fields show an arrow.
 */
internal fun Roster.rosterItems(
    includePerson: Boolean = true,
    includeTimeItem: Boolean = false,
    accentHilfsmittel: Boolean = false
): List<RosterRequestDetail> {
    val items = mutableListOf<RosterRequestDetail>()
    // Here task comes before location, unlike the request lists.
    if (includeTimeItem) items.addItem(null, timeItem, timeItem?.color)
    items.addItem(R.drawable.ic_task_time, time)
    items.addItem(R.drawable.ic_task, task)
    items.addItem(R.drawable.ic_task_location, location)
    items.addItem(R.drawable.ic_project, project)
    if (includePerson) items.addItem(R.drawable.ic_person, person)
    // This marks items already in the list in place, so it must run after the last addItem or
    // later rows miss the arrow.
    if (accentHilfsmittel) {
        items
            .filter { it.dimensionUnit.extraFields.isNotEmpty() }
            .forEach { it.showBadgeIcon = true }
    }
    return items
}

/** The detail-item list of a request. */
internal fun UserRequestModel.detailsItems(
    dimension: DimensionRegistry,
    includeTimeItem: Boolean = false
): List<RosterRequestDetail> {
    val items = mutableListOf<RosterRequestDetail>()
    // Read once so all five lookups use the same model.
    val d = detailsModel
    val time = dimension.findTime(d?.timeID)
    val location = dimension.findLocation(d?.locationID)
    val task = dimension.findTask(d?.taskID)
    val timeItem = dimension.findTimeItem(d?.timeItemId)
    val project = dimension.findProject(d?.projectId)
    // editDetailItems passes false here because it has already added the original time item.
    if (includeTimeItem) items.addItem(null, timeItem, timeItem?.color)
    items.addItem(R.drawable.ic_task_time, time)
    items.addItem(R.drawable.ic_task_location, location)
    items.addItem(R.drawable.ic_task, task)
    items.addItem(R.drawable.ic_project, project)
    return items
}

/** Maps a roster's operation set onto the actions of the entry point, in OperationType order. */
internal fun Roster.rosterOperationActions(
    type: RosterEntryPoint = RosterEntryPoint.ROSTER_DETAILS
): ArrayList<RosterAction> {
    val actions = ArrayList<RosterAction>()
    // Walking OperationType.values() instead of the roster's list makes the order follow the enum
    // and drops repeats: a list holding EDIT twice gives one EDIT action.
    for (operation in OperationType.values()) {
        if (operations.contains(operation)) actions.add(actionFor(type, operation))
    }
    return actions
}

/**
 * The four label lookups are exhaustive over RosterEntryPoint, so a new entry point must be mapped
 * in each.
 */
@StringRes
private fun editLabelRes(context: RosterEntryPoint): Int = when (context) {
    RosterEntryPoint.ROSTER_DETAILS -> R.string.action_shift_detail_edit_shift
    RosterEntryPoint.ROSTER_ACTION_LIST -> R.string.title_edit_shift
}

@StringRes
private fun deleteLabelRes(context: RosterEntryPoint): Int? = when (context) {
    RosterEntryPoint.ROSTER_DETAILS -> null
    RosterEntryPoint.ROSTER_ACTION_LIST -> R.string.action_delete
}

@StringRes
private fun giveLabelRes(context: RosterEntryPoint): Int = when (context) {
    RosterEntryPoint.ROSTER_DETAILS -> R.string.action_shift_detail_give_shift
    RosterEntryPoint.ROSTER_ACTION_LIST -> R.string.action_give_shift
}

@StringRes
private fun exchangeLabelRes(context: RosterEntryPoint): Int = when (context) {
    RosterEntryPoint.ROSTER_DETAILS -> R.string.action_shift_detail_exchange_shifts
    RosterEntryPoint.ROSTER_ACTION_LIST -> R.string.title_exchange_shifts
}

/**
 * Resolves the given IDs against the dimensions into [PersonItem]s; an empty list when the
 * dimensions return none.
 */
internal fun List<Int>.resolveDimensions(
    dimension: DimensionRegistry
): List<PersonItem> = dimension.selectItems(this) ?: emptyList()

/** The request mapping of a give-time form. */
internal fun GiveTimeModel.toGiveTimeRequest(userId: Int): GiveTimeRequest =
    GiveTimeRequest(
        rosterId = rosterId,
        personId = personId,
        userId = userId,
        startDate = startDate,
        endDate = endDate,
        isPersonAgree = isPersonAgree,
        comment = comment
    )
