/*
 * Loads the user's own rosters for a period, maps them, sorts them by start date and keeps the
 * last loaded list in memory for lookup by id. API version checks gate several features: the
 * give-away operation is removed from rosters below 4.5, shifts to accept are fetched only from
 * 4.5 on, and calendar descriptions only when isVersion44Supported is true. Calendar descriptions
 * change the passed CalendarItem objects instead of returning data. filterRostersByDate works on
 * any list the caller passes, matching on the UTC calendar day.
 */
package app.data.repository

import android.annotation.SuppressLint
import app.roster3.CalendarItem
import app.inject.RosterMapper
import app.prefs.SettingsStore
import app.comments.Roster
import app.util.DateUtils
import app.version.VersionChecker
import com.galtaren.Checks.R
import com.galtaren.checks.data.model.CalendarDescriptionModel
import com.galtaren.checks.data.model.OperationType
import com.galtaren.checks.data.model.RosterModel
import com.galtaren.checks.data.remote.api.ChecksApiService
import com.galtaren.checks.data.remote.request.CalendarDescriptionRequest
import com.galtaren.checks.data.remote.request.PeriodRequest
import com.galtaren.checks.data.remote.request.roster.RosterChangeRequest
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Calendar
import java.util.Date

class RosterShiftRepository(
    private val localStorage: SettingsStore,
    private val dateHelper: DateUtils,
    private val apiService: ChecksApiService,
    private val apiVersionValidator: VersionChecker,
    private val rosterModelMapper: RosterMapper
) {

    /**
     * Replaced completely by each successful getRosters call, so findRosterById only finds rosters
     * from the most recently loaded period.
     */
    private val cachedRosters = arrayListOf<Roster>()

    private fun cacheRosters(rosters: List<Roster>) {
        cachedRosters.clear()

        cachedRosters.addAll(rosters)
    }

    private fun prepareRosters(models: List<RosterModel>): List<Roster> =
        models.map { rosterModelMapper.buildRoster(it) }
            .onEach {
                dateHelper.formatWithResource(it.startDate, R.string.format_date_format_day)
                // Giving away a shift needs API version 4.5
                if (!apiVersionValidator.isVersionSupported("4.5")) {
                    it.operations.remove(OperationType.GIVE_AWAY)
                }
            }
            .sortedWith(Comparator { r1, r2 -> compareValues(r1.startDate, r2.startDate) })

    fun acceptShift(rosterId: Int): Completable {
        val request = RosterChangeRequest(rosterId, localStorage.userId)

        return apiService.acceptShift(request)
    }

    @SuppressLint("CheckResult")
    fun getRosters(startPeriodDate: Date, endPeriodDate: Date): Observable<List<Roster>> {
        val request = buildPeriodRequest(startPeriodDate, endPeriodDate)

        // The Single is turned into an Observable; caching happens inside map, so it runs only on
        // success and again on every new subscription.
        return apiService.getRosters(request).toObservable().map {
            val rosters = prepareRosters(it)

            cacheRosters(rosters)
            rosters
        }
    }

    fun getCalendarDescriptions(
        startDate: Date?,
        endDate: Date?,
        calendarItemList: List<CalendarItem>
    ): Completable {
        // Descriptions are fetched only when isVersion44Supported is true; otherwise this completes
        // at once and the calendar items stay untouched.
        if (apiVersionValidator.isVersion44Supported()) {
            val request = CalendarDescriptionRequest(localStorage.userId, startDate, endDate)

            // map runs applyCalendarDescriptions for its side effect, and ignoreElement drops the
            // result while still passing errors on.
            return apiService.getCalendarDescription(request).map {
                applyCalendarDescriptions(it, calendarItemList)
            }.ignoreElement()
        }

        return Completable.complete()
    }

    private fun applyCalendarDescriptions(
        models: List<CalendarDescriptionModel>?,
        calendarItems: List<CalendarItem>
    ) {
        // A null list leaves every calendar item unchanged.
        models ?: return

        models.forEach { model ->
            val item  = calendarItems.find { it.itemDate() == model.date }

            item?.updateShowAddRoster(model.isRosterAddable)
            item?.updateColleagueRosterAvailable(model.hasColleagues)
        }
    }

    fun findRosterById(rosterId: Int): Roster? =
        cachedRosters.find { it.id == rosterId }

    private fun buildPeriodRequest(startPeriodDate: Date, endPeriodDate: Date): PeriodRequest {
        val request = PeriodRequest()
        request.setAppUserID(localStorage.userId.toString())
        request.setStartDate(startPeriodDate)
        request.setEndDate(endPeriodDate)

        return request
    }

    fun filterRostersByDate(date: Date?, rosterList: List<Roster>): List<Roster> {
        // A null date returns a new empty list rather than the input.
        date ?: return ArrayList()

        // Both calendars are in UTC, so a roster is matched on its UTC day, not the device's local
        // day. One calendar is reused across the loop.
        val rosterCalendar = DateUtils.newUtcCalendar()
        val desired = DateUtils.newUtcCalendar().apply { time = date }
        val rosters = mutableListOf<Roster>()

        for (roster in rosterList) {
            // Rosters without a date can never match and are skipped.
            val rosterDate = roster.date ?: continue
            rosterCalendar.time = rosterDate

            val matchingDate = desired[Calendar.DAY_OF_MONTH] ==
                rosterCalendar[Calendar.DAY_OF_MONTH] &&
                        desired[Calendar.MONTH] == rosterCalendar[Calendar.MONTH] &&
                        desired[Calendar.YEAR] == rosterCalendar[Calendar.YEAR]

            if (matchingDate) {
                rosters.add(roster)
            }
        }

        return rosters
    }

    fun getShiftsToAccept(startDate: Date, endDate: Date?): Single<List<Int>> {
        val request = PeriodRequest(localStorage.userId.toString(), endDate, startDate)

        // Below 4.5 an empty list is emitted without any network call.
        return if (apiVersionValidator.isVersionSupported("4.5")) {
            apiService.getShiftsToAccept(request)
        } else {
            Single.just(emptyList())
        }
    }
}
