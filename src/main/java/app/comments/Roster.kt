/*
 * Carries one shift between the mapper and the screens as plain mutable fields: the time span, the
 * resolved dimension items, the comments and the allowed operations. The aliases add no state of
 * their own. Each `by this::` property reads and writes the field it points at, and each
 * getter-only alias is a read view of another field, so every value lives in exactly one place.
 */
package app.comments

import app.dimensions.CommentItemUnit
import app.dimensions.LocationItem
import app.dimensions.PersonItem
import app.dimensions.ProjectItem
import app.dimensions.StatusItemUnit
import app.dimensions.TaskItem
import app.dimensions.TimeItem
import app.dimensions.TimeRange
import com.galtaren.checks.data.model.OperationType
import model2.RosterRequestDetail
import java.util.Date

/**
 * A shift of the roster with its dimension ids resolved; RosterMapper.buildRoster fills it. The
 * screens read several fields under other names, kept here as aliases.
 */
class Roster(var id: Int = -1, var startDate: Date? = null, var endDate: Date? = null) {
    var replaceDate: Date? = null
    var person: PersonItem? = null
    var location: LocationItem? = null
    var task: TaskItem? = null
    var project: ProjectItem? = null
    var timeItem: TimeItem? = null
    var time: TimeRange? = null
    var status: StatusItemUnit? = null
    var comments: String? = null
    var plannerComment: String? = null
    var remainingTimeItem: TimeItem? = null
    var isTimeslotVisible: Boolean = true
    /**
     * Starts empty and is mutable, so callers add the allowed operations in place; actions reads
     * this same list.
     */
    var operations: MutableList<OperationType> = mutableListOf()
    /**
     * Nullable although it starts empty, so readers of items, mCommentItems or
     * selectedCommentItems can still see null after a null is assigned.
     */
    var commentItems: List<CommentItemUnit>? = emptyList()
    var commentItemIds: List<Int?>? = null
    var supervisors: List<RosterRequestDetail> = emptyList()
    var assistants: List<RosterRequestDetail> = emptyList()
    /** The day a new shift is created for, before it has dates of its own. */
    var defaultDate: Date? = null

    /**
     * A property-reference delegate shares the field: after mComments = "x", both comments and
     * comment read "x".
     */
    var comment: String? by this::comments
    var mComments: String? by this::comments
    var commentForPlanner: String? by this::plannerComment
    var mCommentItems: List<CommentItemUnit>? by this::commentItems
    var selectedCommentItems: List<CommentItemUnit>? by this::commentItems
    val items get() = commentItems
    var timeRange: TimeRange? by this::time
    val timeslot get() = time
    val shift get() = time
    val remainingTime get() = remainingTimeItem
    val unit get() = status
    val secondaryUnit get() = person
    val name get() = person?.name
    val personId get() = person?.id
    val assistantList get() = assistants
    val supervisorList get() = supervisors
    val actions get() = operations
    /**
     * hasTimeSlot, showTaskHours and showTimeRange all read isTimeslotVisible, so setting it to
     * false turns all three false at once.
     */
    val hasTimeSlot get() = isTimeslotVisible
    val showTaskHours get() = isTimeslotVisible
    val showTimeRange get() = isTimeslotVisible
    val date get() = startDate
    val startTime get() = startDate
    val endTime get() = endDate
}
