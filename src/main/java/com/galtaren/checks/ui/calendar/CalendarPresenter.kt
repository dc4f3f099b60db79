/*
 * Drives the calendar screen: it keeps the selected date, a roster window around it and the month
 * grid, and pushes each change to CalendarView. onCreate sets the date and the window, and start
 * shows the title, weekday names and one-off prompts. onResume reads two system settings and then
 * reloads rosters. The navigation methods move currentDate and either redraw the day from the
 * cached rosters or, when the date leaves the window, compute a new one. reloadMonth rebuilds the
 * grid and starts two background loads whose results come back on the main thread and refresh the
 * view.
 */
package com.galtaren.checks.ui.calendar

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import app.roster3.CalendarDay
import colleague.ColleagueRoster
import colleague.RosterItem
import com.galtaren.checks.data.model.SystemSettingModel
import com.galtaren.checks.data.remote.callback.CallbackWrapper
import com.galtaren.checks.data.remote.callback.CallbackWrapperCompletable
import com.galtaren.checks.data.remote.callback.CallbackWrapperSingle
import com.galtaren.checks.ui.base.DashboardPresenter
import app.util2.disposeIfNeeded
import features.DataRepository
import features.Feature
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.monthlycalendar.ScheduleProvider
import app.prefs.SettingsPrefs
import app.data.repository.RosterRepository
import app.data.repository.RosterShiftRepository
import app.data.repository.LocalUserDataSource
import app.comments.Roster
import app.util.CrashReporter
import app.util.DateUtils
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class CalendarPresenter @Inject constructor(
    prefs: SettingsPrefs,
    localUserDataSource: LocalUserDataSource,
    dataRepository: DataRepository,
    private val dateHelper: DateUtils,
    private val rosterRepository: RosterRepository,
    private val calendarRepository: RosterShiftRepository,
    private val monthlyCalendarItemProvider: ScheduleProvider
) : DashboardPresenter<CalendarView>(prefs, localUserDataSource, dataRepository) {

    /**
     * Kept from onCreate so that start can read the HasNotification flag and remove it.
     */
    private var arguments: Bundle? = null
    /**
     * A null setting sets this to false, while a failed read keeps the previous value; it is false
     * until the first IsShowTimeLine result arrives.
     */
    private var showTimeLine: Boolean = false
    /**
     * Set from IsHideTimeName in the same way as showTimeLine.
     */
    private var hideTimeName: Boolean = false

    // The period
    private var startDate: Date? = null
    /**
     * With startDate this forms the roster window, from getFirstDayOfPreviousMonth(currentDate) to
     * lastDayOfMonth of the next month's first day, so a date in month M spans M-1 to M+1. The
     * navigation methods compare currentDate against both bounds, and Date.after and before throw
     * on null, so onCreate must set them before any of those methods runs.
     */
    private var endDate: Date? = null
    /**
     * Holds the latest status request so that loadRosterStatus can dispose it before starting
     * another.
     */
    private var rosterDisposable: Disposable? = null
    /**
     * Holds the latest roster request; loadRosters disposes it first so that an older response is
     * dropped rather than overwriting newer data.
     */
    private var monthDisposable: Disposable? = null
    /**
     * Rosters for the whole window, not just the selected day, so moving to another day inside the
     * window needs no new request.
     */
    private val rosters = mutableListOf<Roster>()
    /**
     * Grid cells of the displayed month, taken from ScheduleProvider. The same list is passed to
     * getCalendarDescriptions and scanned by updateCurrentDayState.
     */
    private val monthlyItems = mutableListOf<CalendarDay>()

    companion object {
        private val TAG = CalendarPresenter::class.java.simpleName
    }

    /**
     * Both settings are requested at the same time. Only the IsShowTimeLine result triggers
     * reloadRosters, so the reload sees the fresh flag but may run before hideTimeName changes.
     * Errors are only logged.
     */
    fun onResume() {
        featureRepository.getSystemSettings(Feature.IsHideTimeName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ res: SystemSettingModel? ->
                hideTimeName = res != null && res.boolValue
            }, { e: Throwable ->
                CrashReporter.logException(e)
            })
            .let { disposables.add(it) }
        featureRepository.getSystemSettings(Feature.IsShowTimeLine)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ res: SystemSettingModel? ->
                showTimeLine = res != null && res.boolValue
                reloadRosters()
            }, { e: Throwable ->
                CrashReporter.logException(e)
            })
            .let { disposables.add(it) }
    }

    /**
     * The title and weekday names are shown before the notification check, so they appear even
     * when that path returns early.
     */
    override fun start() {
        super.start()
        updateTitle()
        updateWeekdayNames()
        arguments?.let {
            val hasNotification = it.getBoolean("HasNotification", false)
            // With HasNotification set, the flag is removed so that a later start doesn't open the
            // roster again. The rest of start is skipped: the settings reads, the tour and
            // showSelectedDate.
            if (hasNotification) {
                it.remove("HasNotification")
                view?.openNotificationRoster()
                return
            }
        }

        // Performs the same settings reads as onResume, but without reloading rosters afterwards.
        featureRepository.getSystemSettings(Feature.IsShowTimeLine)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ res: SystemSettingModel? ->
                showTimeLine = res != null && res.boolValue
            }, { e: Throwable ->
                CrashReporter.logException(e)
            })
            .let { disposables.add(it) }

        featureRepository.getSystemSettings(Feature.IsHideTimeName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ res: SystemSettingModel? ->
                hideTimeName = res != null && res.boolValue
            }, { e: Throwable ->
                CrashReporter.logException(e)
            })
            .let { disposables.add(it) }

        // The flag is cleared before the tour is shown, so the tour appears only once even if
        // start runs again.
        if (dataManager.isFirstTimeTourPending()) {
            dataManager.setFirstTimeTourPending(false)
            view?.showFirstTimeTour()
        }

        view?.showSelectedDate(currentDate)
    }

    @SuppressLint("CheckResult")
    fun loadExchangeableRosters(roster: Roster?) {
        // A null roster is logged and ignored, and no request is made.
        if (roster == null) {
            Log.d(TAG, "loadExchangeableRosters: Error loading exchangeableRosters. Provided roster is null")
            return;
        }

        rosterRepository
            .fetchExchangeableRosters(roster)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : CallbackWrapperSingle<List<Roster>>(this@CalendarPresenter.view) {
                // The loaded list is not passed on; the view is only told that loading finished.
                override fun onSuccess(exchangeableRosters: List<Roster>) {
                    view?.onExchangeableRostersLoaded()
                }
            })
            .let { disposables.add(it) }
    }

    /**
     * currentDate defaults to now from a UTC calendar and is replaced by ARG_CURRENT_DATE when the
     * bundle holds that key. The window is computed afterwards, so the navigation methods have
     * bounds to compare against.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        arguments = bundle
        currentDate = DateUtils.newUtcCalendar().time
        bundle?.let {
            if (it.containsKey("ARG_CURRENT_DATE")) {
                currentDate = it.getSerializable("ARG_CURRENT_DATE") as Date?
            }
        }
        setPeriodForDate(currentDate)
    }

    /**
     * Only recomputes the window around the given date; it loads nothing itself.
     */
    private fun setPeriodForDate(currentDate: Date) {
        startDate = dateHelper.getFirstDayOfPreviousMonth(currentDate)
        endDate = dateHelper.lastDayOfMonth(dateHelper.getFirstDayOfNextMonth(currentDate))
    }

    /**
     * The order matters. The window is set and monthlyItems filled before the two loads start,
     * because loadRosterStatus passes monthlyItems on and both loads read startDate and endDate.
     * The grid is shown at once, before any roster data arrives.
     */
    fun reloadMonth() {
        setPeriodForDate(currentDate)
        val entries = monthlyCalendarItemProvider.getEntriesForDate(currentDate)
        monthlyItems.clear()
        monthlyItems.addAll(entries)

        view?.showMonthlyItems(entries)
        loadRosters(startDate, endDate)
        loadRosterStatus()
    }

    fun onRosterSelected(selectedRoster: Roster) {
        rosterRepository.selectRoster(selectedRoster)
    }

    /**
     * A low grid cell holding a high day number is treated as a day of the previous month, and a
     * high cell holding a low day as a day of the next month.
     */
    fun onDayPicked(newDay: Int, gridPosition: Int) {
        val calendar = DateUtils.newUtcCalendar()

        // If you pick a day that does not belong in current month
        if (gridPosition < 15) {
            // For example, with gridPosition 10 and newDay 30, the date moves to the first of the
            // previous month and then to its 30th.
            if (newDay > 22) {
                currentDate = dateHelper.getFirstDayOfPreviousMonth(currentDate)
            }
        } else if (gridPosition > 28) {
            // For example, gridPosition 33 and newDay 5 move the date to the first of the next
            // month and then to its 5th.
            if (newDay < 13) {
                currentDate = dateHelper.getFirstDayOfNextMonth(currentDate)
            }
        }

        // Update the calendar title
        updateTitle()

        // Move to the picked day of month
        calendar.time = currentDate
        // DAY_OF_MONTH is set after the month change, so the day lands in the month chosen above.
        // The title was already updated, since it depends only on the month and the year.
        calendar.set(Calendar.DAY_OF_MONTH, newDay)
        currentDate = calendar.time

        // Show selected date
        view?.showSelectedDate(currentDate)

        // Leaving the window needs a full reload; inside it, the day list is built from the cached
        // rosters without a request.
        if (currentDate.after(endDate) || currentDate.before(startDate)) {
            setPeriodForDate(currentDate)
            reloadMonth()
        } else {
            view?.showRosters(buildDayRosterItems(currentDate))
        }
        // Runs after reloadMonth, so it checks the newly filled monthlyItems.
        updateCurrentDayState()
    }

    fun requestDatePicker() {
        view?.showDatePicker(currentDate)
    }

    /**
     * Unlike onDayPicked, leaving the window here only recomputes it. No rosters are loaded, and
     * the shown list stays until reloadMonth or reloadRosters runs.
     */
    fun onDateSelected(selectedDate: Date) {
        currentDate = selectedDate
        updateTitle()
        view?.showSelectedDate(currentDate)
        if (currentDate.after(endDate) || currentDate.before(startDate)) {
            setPeriodForDate(currentDate)
        } else {
            view?.showRosters(buildDayRosterItems(currentDate))
        }
    }

    /**
     * Jumps to the first day of the next month and handles the window as onDateSelected does.
     */
    fun moveToNextMonth() {
        currentDate = dateHelper.getFirstDayOfNextMonth(currentDate)
        updateTitle()
        view?.showSelectedDate(currentDate)
        if (currentDate.after(endDate) || currentDate.before(startDate)) {
            setPeriodForDate(currentDate)
        } else {
            view?.showRosters(buildDayRosterItems(currentDate))
        }
    }

    /**
     * Jumps to the first day of the previous month and handles the window as onDateSelected does.
     */
    fun moveToPreviousMonth() {
        currentDate = dateHelper.getFirstDayOfPreviousMonth(currentDate)
        updateTitle()
        view?.showSelectedDate(currentDate)
        if (currentDate.after(endDate) || currentDate.before(startDate)) {
            setPeriodForDate(currentDate)
        } else {
            view?.showRosters(buildDayRosterItems(currentDate))
        }
    }

    /**
     * Reloads the current window without rebuilding the month grid or the roster status.
     */
    fun reloadRosters() {
        loadRosters(startDate, endDate)
    }

    /**
     * Only assigns the date; the window, the title and the view are left as they were.
     */
    fun setCurrentDate(date: Date) {
        this.currentDate = date
    }

    override fun getCurrentDate(): Date {
        // Returns a copy, so callers cannot change currentDate through the returned Date.
        return Date(this.currentDate.time)
    }

    private fun updateTitle() {
        // %tB formats the full month name in dateHelper.locale, so the title is that name, a
        // space, then the year.
        val monthName = String.format(dateHelper.locale, "%tB", dateHelper.toCalendar(currentDate))
        val yearValue = dateHelper.getYear(currentDate)
        val title = "$monthName $yearValue"
        view?.showTitle(title)
    }

    /**
     * Uses the first grid cell that matches currentDate. If none matches, both buttons keep their
     * previous visibility.
     */
    private fun updateCurrentDayState() {
        for (item in monthlyItems) {
            if (isSameDay(currentDate, item)) {
                view?.setColleagueRosterButtonVisible(item.hasColleagueRosters)
                view?.setAddRosterButtonVisible(item.canAddRoster)
                break
            }
        }
    }

    /**
     * Compares only the day of month and the zero-based Calendar.MONTH, not the year.
     * CalendarDay.month must use the same zero-based numbering for a match, and a null argument
     * gives false.
     */
    private fun isSameDay(first: Date?, second: CalendarDay?): Boolean {
        var sameDay = false
        if (first != null && second != null) {
            val dateCampus = dateHelper.toCalendar(first)
            val mFirstMonth = dateCampus[Calendar.MONTH]
            val mInt = dateCampus[Calendar.DAY_OF_MONTH]
            if (second.dayOfMonth == mInt && second.month == mFirstMonth) {
                sameDay = true
            }
        }
        return sameDay
    }

    private fun updateWeekdayNames() {
        val weekdayNames = monthlyCalendarItemProvider.getColumnNames()
        view?.showWeekdayNames(weekdayNames)
    }

    /**
     * Disposing the previous request means that only the newest status load redraws the grid. On
     * completion the grid is shown again and the day buttons are updated.
     */
    private fun loadRosterStatus() {
        if (rosterDisposable != null) {
            rosterDisposable?.disposeIfNeeded()
        }
        rosterDisposable = calendarRepository
            .getCalendarDescriptions(startDate, endDate, monthlyItems)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : CallbackWrapperCompletable(view) {
                override fun onComplete() {
                    view?.showMonthlyItems(monthlyItems)
                    updateCurrentDayState()
                }
            })
    }

    private fun loadRosters(startDate: Date?, endDate: Date?) {
        // onRefresh runs even when the period is null, but stopRefreshing is only called on success.
        view?.onRefresh()
        if (startDate == null || endDate == null) {
            Log.e(TAG, "loadRosters: Failed. Start or end period is null.")
            return
        }
        monthDisposable?.disposeIfNeeded()
        monthDisposable = calendarRepository.getRosters(startDate, endDate)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : CallbackWrapper<List<Roster>>(view) {
                override fun onSuccess(data: List<Roster>) {

                    // reset rosters
                    rosters.clear()
                    // The cache is replaced wholesale; buildDayRosterItems filters this list for the
                    // selected day.
                    rosters.addAll(data)
                    // The full window list goes to the view first, then the selected day's items,
                    // built from the cache that was just refreshed.
                    view?.showRosterList(rosters)
                    view?.showRosters(buildDayRosterItems(currentDate))
                    view?.stopRefreshing()
                }
            })
            .also { disposables.add(it) }
    }

    /**
     * Filters the cached window rosters for the given date, not the field, and wraps each one in
     * RosterItem in the order filterRostersByDate returns.
     */
    fun buildDayRosterItems(currentDate: Date): List<ColleagueRoster> =
        calendarRepository.filterRostersByDate(currentDate, rosters)
            .map { RosterItem(it) }
            .toList()

    fun isShowTimeLineEnabled(): Boolean {
        return showTimeLine
    }

}
