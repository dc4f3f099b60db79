/*
 * Turns a nullable RosterModel into a Roster by copying its dates, comments and flags and
 * resolving each stored ID through the profile service of the injected repositories. Raw operation
 * codes become OperationType values. Supervisor and assistant IDs become titled detail rows, and
 * IDs that resolve to nothing are dropped. buildRoster is the only public entry, and the private
 * helpers each turn one list into its Roster field.
 */
package app.inject

import android.util.Log
import app.comments.Roster
import app.dimensions.CommentItemUnit
import app.remote.AppRepositories
import com.galtaren.Checks.R
import com.galtaren.checks.data.model.OperationType
import com.galtaren.checks.data.model.RosterModel
import com.galtaren.checks.data.model.SupervisorModel
import model2.RosterRequestDetail
import javax.inject.Inject

class RosterMapper @Inject constructor(private val dimensionsManager: AppRepositories) {

    private val logTag: String? = RosterMapper::class.java.simpleName

    /**
     * Keeps input order and skips IDs for which findOption returns null, so the result can be
     * shorter than the input.
     */
    private fun assistantItems(list: List<Int>): List<RosterRequestDetail> {
        val result: MutableList<RosterRequestDetail> = ArrayList()

        for (assistant in list) {
            val option = getDimensions().findOption(assistant)

            if (option != null) {
                result.add(
                    RosterRequestDetail(R.string.title_assistant,
                        R.drawable.ic_person_filled,
                        null,
                        option,
                        false)
                )
            }
        }

        return result
    }

    private fun commentItems(list: List<Int>): List<CommentItemUnit> {
        // selectChoices may yield null, which becomes an empty list so Roster.commentItems is
        // never null.
        return getDimensions().selectChoices(list) ?: emptyList()
    }

    private fun operationTypes(operations: List<Int>?): MutableList<OperationType> {
        val result: MutableList<OperationType> = ArrayList()

        // A null or empty code list yields a fresh empty list rather than null.
        if (operations == null || operations.isEmpty()) {
            return result
        }

        for (operation in operations) {
            // Codes that fromValue cannot map are dropped. Order and duplicates of the rest are
            // kept, so the input codes [a, b, a], where only a maps, give [A, A].
            val type = OperationType.fromValue(operation)

            if (type != null) {
                result.add(type)
            }
        }

        return result
    }

    private fun supervisorItems(list: List<SupervisorModel>): List<RosterRequestDetail> {
        val result: MutableList<RosterRequestDetail> = ArrayList()

        for (supervisor in list) {
            // Looks supervisors up by id through findPerson; a supervisor whose person is not
            // found gets no row.
            val person = getDimensions().findPerson(supervisor.id)

            if (person != null) {
                result.add(
                    RosterRequestDetail(R.string.title_supervisor,
                        R.drawable.ic_person,
                        null,
                        person,
                        false)
                )
            }
        }

        return result
    }

    /**
     * Reads profileService from the repositories on every call instead of caching it.
     */
    private fun getDimensions() = dimensionsManager.profileService

    fun buildRoster(roster: RosterModel?): Roster {
        // init new roster
        val result = Roster()

        // A null model still yields a Roster with its default fields, with the failure only
        // logged.
        if (roster == null) {
            Log.e(logTag, "Roster: Unable to fill roster. Provided RosterModel is null")
            return result
        }

        // fill roster attributes
        result.id = roster.id ?: -1
        result.startDate = roster.startDateF
        result.endDate = roster.endDateF
        result.replaceDate = roster.replaceDateF
        // Each dimension lookup result is stored on the roster as returned.
        result.person = getDimensions().findItem(roster.personID)
        result.location = getDimensions().findLocation(roster.locationID)
        result.task = getDimensions().findTask(roster.taskID)
        result.project = getDimensions().findProject(roster.projectID)
        result.timeItem = getDimensions().findTimeItem(roster.timeItemID)
        result.time = getDimensions().findTime(roster.timeID)
        result.status = getDimensions().findGroup(roster.statusID)
        result.comments = roster.comments
        result.remainingTimeItem = getDimensions().findTimeItem(roster.remainingTimeItemID)
        // read, but not stored on the roster
        roster.remainingTime
        result.isTimeslotVisible = roster.isTimeslotVisible
        result.operations = operationTypes(roster.operationsList)
        // Null ID lists from the model are passed on as empty lists, so the helpers only ever see
        // non-null input.
        result.commentItems = commentItems(roster.commentItem ?: emptyList())
        result.supervisors = supervisorItems(roster.supervisorModelList ?: emptyList())
        result.assistants = assistantItems(roster.assistantIdList ?: emptyList())

        return result
    }
}
