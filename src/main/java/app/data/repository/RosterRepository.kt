/*
 * Wraps the remote checks API for roster work: loading colleague and exchangeable rosters,
 * building add and change requests, deleting, exchanging shifts and updating realized rosters.
 * Fetched colleague and exchangeable rosters are mapped to Roster objects and written into the
 * local roster store under their RosterType, and colleague lists are then passed through the
 * colleague filter. A field-availability response from getRosterAddFieldAvailability or
 * getGarveMexFieldAvailability is held in editAvailability and decides which fields
 * buildChangeRequest fills, so one of those calls should succeed before requestRosterAdd or
 * requestGarveMex. A completed add or change clears it again. exchangeRoster is set by
 * fetchExchangeableRosters and read by requestExchangeShift and by the default argument of
 * getExchangeableRoster.
 */
package app.data.repository

import app.dimensions.ItemUnit
import app.restrictions.ColleagueFilter
import app.inject.RosterMapper
import app.prefs.SettingsStore
import app.calrovio.CalroVioType
import app.calrovio.CalroVioType.COMMENT
import app.calrovio.CalroVioType.COMMENT_ITEM
import app.calrovio.CalroVioType.LOCATION
import app.calrovio.CalroVioType.PROJECT
import app.calrovio.CalroVioType.REMAINING_TIME
import app.calrovio.CalroVioType.STATUS
import app.calrovio.CalroVioType.TASK
import app.calrovio.CalroVioType.TIME
import app.calrovio.CalroVioType.TIME_ITEM
import app.comments.Roster
import roster.store.RosterRepository as RosterDataSource
import roster.store.RosterType
import app.util.DateUtils
import com.galtaren.checks.data.model.Realization.RealizedRoster
import com.galtaren.checks.data.model.RosterModel
import com.galtaren.checks.data.model.edit.CommentItemModel
import com.galtaren.checks.data.model.edit.CommentModel
import com.galtaren.checks.data.model.edit.GarveMexItemModel
import com.galtaren.checks.data.model.edit.TimeslotModel
import com.galtaren.checks.data.remote.api.ChecksApiService
import com.galtaren.checks.data.remote.request.PeriodRequest
import com.galtaren.checks.data.remote.request.UpdateRealizedRosterRequest
import com.galtaren.checks.data.remote.request.exchange.ExchangeShiftRequest
import com.galtaren.checks.data.remote.request.exchange.ExchangeableRequest
import com.galtaren.checks.data.remote.request.roster.BaseRosterChangeRequest
import com.galtaren.checks.data.remote.request.roster.RosterAddAvailabilityRequest
import com.galtaren.checks.data.remote.request.roster.RosterAddRequest
import com.galtaren.checks.data.remote.request.roster.RosterChangeRequest
import com.galtaren.checks.data.remote.request.roster.RosterDeleteRequest
import com.galtaren.checks.data.remote.request.roster.GarveMexRequest
import com.galtaren.checks.data.remote.response.GarveMexFieldAvailabilityResponse
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date
import javax.inject.Inject

class RosterRepository @Inject constructor(
    private val localStorage: SettingsStore,
    private val dateHelper: DateUtils,
    private val apiService: ChecksApiService,
    private val rosterDataSource: RosterDataSource,
    private val rosterModelMapper: RosterMapper,
    private val rosterFilterHandler: ColleagueFilter
) {
    /**
     * Set only through selectRoster and clearSelectedRoster; this class never reads it.
     */
    var selectedRoster: Roster? = null
        private set

    /**
     * The last roster passed to fetchExchangeableRosters, possibly null; its id becomes the
     * own-roster id of the exchange request.
     */
    var exchangeRoster: Roster? = null
        private set

    /**
     * Stays null until an availability call succeeds; while it is null every field counts as
     * hidden and no timeslot is sent.
     */
    private var editAvailability: GarveMexFieldAvailabilityResponse? = null

    /**
     * With no availability loaded, the result is false for every field.
     */
    private fun isFieldVisible(field: CalroVioType) =
        editAvailability?.isVisible(field) ?: false

    fun getCollegueRosters(startDate: Date?, endDate: Date?): Observable<List<Roster>> {
        val request = PeriodRequest(localStorage.userId.toString(), endDate, startDate)

        // The full mapped list is cached before filtering, so the store keeps every colleague
        // roster while subscribers receive only the filtered ones.
        return apiService.getCollegueRosters(request)
            .map { models: List<RosterModel> -> mapModelsWithDefaults(models) }
            .map { rosters: List<Roster> -> cacheColleagueRosters(rosters) }
            .map { rosters: List<Roster> -> rosterFilterHandler.filter(rosters) }
    }

    private fun mapModelsWithDefaults(models: List<RosterModel>): List<Roster> {
        return models.map { model ->
            // Rosters without a person get -1 as person id
            model.apply {
                if (personID == null) {
                    personID = -1
                }
            }

            rosterModelMapper.buildRoster(model)
        }
    }

    /**
     * Synchronized so the clear and the add run as one step; two overlapping fetches cannot
     * interleave and leave a mixed or doubled list.
     */
    @Synchronized
    private fun cacheColleagueRosters(rosters: List<Roster>): List<Roster> {
        rosterDataSource.clearRosters(RosterType.COLLEAGUE)
        rosterDataSource.addRosters(RosterType.COLLEAGUE, rosters)

        return rosters
    }

    fun requestExchangeShift(comment: String, success: Boolean, rosterId: Int): Completable {
        // exchangeRoster?.id is null when no exchangeable fetch has run; rosterId is the other
        // roster in the exchange.
        val exchangeShiftRequest = ExchangeShiftRequest(
            exchangeRoster?.id,
            rosterId,
            success,
            comment,
            localStorage.userId
        )

        return apiService.requestExchangeShift(exchangeShiftRequest)
    }

    fun requestRosterAdd(roster: Roster): Completable {
        // The cast holds only for a roster with id -1; any other id builds a GarveMexRequest and
        // the cast throws ClassCastException.
        val rosterAddRequest = buildChangeRequest(roster) as RosterAddRequest
        val completable = apiService.requestRosterAdd(rosterAddRequest)

        // The availability is dropped only on completion; after an error it stays, so the user can
        // retry with the same field rules.
        return completable.doOnComplete { editAvailability = null }
    }

    fun requestRosterDelete(id: Int?, reason: String?): Completable {
        val requestDelete = RosterDeleteRequest(localStorage.userId, id, reason)

        return apiService.requestRosterDelete(requestDelete)
    }

    fun requestGarveMex(roster: Roster): Completable {
        // The cast holds for any id other than -1; a roster with id -1 builds a RosterAddRequest
        // and the cast throws.
        val garveMexRequest = buildChangeRequest(roster) as GarveMexRequest
        val completable = apiService.requestGarveMex(garveMexRequest)

        return completable.doOnComplete { editAvailability = null }
    }

    private fun buildChangeRequest(roster: Roster?): BaseRosterChangeRequest? {
        // Both public callers pass a non-null roster, so the null branch is not reached from this
        // class.
        roster ?: return null

        // An id of -1 marks a roster that does not exist yet
        val request = if (roster.id == -1) RosterAddRequest(roster.personId)
        else GarveMexRequest(roster.id)

        // Visible field: the non-null ids, or an empty list when there are no items. For example,
        // items with ids 3, null and 7 give [3, 7]. Hidden field: null.
        val commentItemIds = if (isFieldVisible(COMMENT_ITEM))
            roster.commentItems?.mapNotNull { it.id } ?: emptyList()
        else null

        val comment = if (isFieldVisible(COMMENT))
            // A visible comment is never null: a missing one becomes an empty string.
            roster.mComments ?: ""
        else null

        val isAvailable =
            if (editAvailability?.isTimeSlotChangeable == true) {
                TimeslotModel.createTimeslot(roster.startDate, roster.endDate)
            } else null

        request.appUserId = localStorage.userId

        // Each item model is built from getItemId, so hidden dimensions are passed in as null ids.
        request.time = GarveMexItemModel
            .createGarveMexItemModel(getItemId(roster.time, TIME))

        request.task = GarveMexItemModel
            .createGarveMexItemModel(getItemId(roster.task, TASK))

        request.location = GarveMexItemModel
            .createGarveMexItemModel(getItemId(roster.location, LOCATION))

        request.timeItem = GarveMexItemModel
            .createGarveMexItemModel(getItemId(roster.timeItem, TIME_ITEM))

        request.status = GarveMexItemModel
            .createGarveMexItemModel(getItemId(roster.status, STATUS))

        request.project = GarveMexItemModel
            .createGarveMexItemModel(getItemId(roster.project, PROJECT))

        request.remainingTimeItem = GarveMexItemModel
            .createGarveMexItemModel(getItemId(
                roster.remainingTime,
                REMAINING_TIME
            ))

        request.timeslot = isAvailable

        request.rosterComment = CommentModel.createCommentModel(comment)
        request.commentItem = CommentItemModel.createCommentItemModel(commentItemIds)
        // The planner comment is copied whatever the availability says.
        request.comment = roster.commentForPlanner

        return request
    }

    /**
     * Maps each model in order into a new list that fetchExchangeableRosters returns and caches.
     */
    private fun mapAndLogRosters(models: List<RosterModel>): List<Roster> {
        val rosters = mutableListOf<Roster>()

        for (model in models) {
            val roster = rosterModelMapper.buildRoster(model)

            dateHelper.formatSpan(roster.startDate, roster.endDate, roster.date)
            rosters.add(roster)
        }

        return rosters
    }

    // Hidden fields send null; visible ones fall back to the default id (TIME) or -1
    private fun getItemId(dimension: ItemUnit?, type: CalroVioType): Int? {
        val isRequiredField = isFieldVisible(type)

        // TIME is checked first because its fallback differs. For example, visible TIME with no
        // dimension gives ItemUnit.defaultId, visible TASK with dimension id 12 gives 12, and a
        // hidden LOCATION gives null even if a dimension is set.
        return when {
            type == TIME && isRequiredField -> dimension?.id ?: ItemUnit.defaultId
            isRequiredField -> dimension?.id ?: -1
            else -> null
        }
    }

    fun selectRoster(roster: Roster) {
        selectedRoster = roster
    }

    fun clearSelectedRoster() {
        selectedRoster = null
    }

    /*
   Pass updated realized roster or deleted one.
   Both params are optional.
    */
    fun updateRealizedRosters(
        toUpdate: RealizedRoster? = null,
        toDelete: RealizedRoster? = null
    ): Completable {
        val request = UpdateRealizedRosterRequest()
            .apply {
                appUserID = localStorage.userId.toString()
                toUpdateUnits = toRealizedRosterList(toUpdate)
                toDeleteUnits = toRealizedRosterList(toDelete)
            }

        return apiService.updateRealizedRosters(request)
    }

    /**
     * A null roster becomes an empty list, so the request always carries both lists, and passing
     * neither argument sends two empty lists.
     */
    private fun toRealizedRosterList(roster: RealizedRoster?): List<RealizedRoster> =
        roster?.let { listOf(it) } ?: emptyList()

    fun getRosterAddFieldAvailability(date: Date?): Single<GarveMexFieldAvailabilityResponse?> =
        apiService.getRosterAddFieldAvailability(RosterAddAvailabilityRequest(localStorage.userId, date))
            .doOnSuccess { editAvailability = it }

    /**
     * Returns what the last successful exchangeable fetch stored; the list is empty from the
     * moment a fetch starts until it succeeds.
     */
    fun getCachedExchangeableRosters(): List<Roster> =
        rosterDataSource.getRosters(RosterType.EXCHANGEABLE)

    fun getGarveMexFieldAvailability(rosterId: Int): Single<GarveMexFieldAvailabilityResponse?> {
        return apiService
            .getGarveMexFieldAvailability(RosterChangeRequest(rosterId, localStorage.userId))
            .doOnSuccess { editAvailability = it }
    }

    /**
     * The default id is read when the call is made: exchangeRoster's id, or -1 when there is none.
     * The new Roster then replaces exchangeRoster inside fetchExchangeableRosters.
     */
    fun getExchangeableRoster(rosterId: Int = exchangeRoster?.id ?: -1, startDate: Date, endDate: Date):
        Single<List<Roster>> =
            fetchExchangeableRosters(Roster(rosterId, startDate, endDate))


    fun fetchExchangeableRosters(roster: Roster?): Single<List<Roster>> {
        // Set as soon as this is called, before any request runs, so a failed fetch still changes
        // the roster later used for the exchange.
        exchangeRoster = roster

        val rosterDate = ExchangeableRequest(roster?.id,
            roster?.startDate, roster?.endDate, localStorage.userId)

        // The clear happens at call time, not at subscription, so a failed or never-subscribed
        // request leaves the exchangeable cache empty.
        rosterDataSource.clearRosters(RosterType.EXCHANGEABLE)

        return apiService.getExchangeableRosters(rosterDate).map { rosters ->
            mapAndLogRosters(rosters)
        }.doOnSuccess {
            // Caching runs only on success and stores the mapped list that subscribers also
            // receive.
            rosterDataSource.addRosters(RosterType.EXCHANGEABLE, it)
        }
    }
}
