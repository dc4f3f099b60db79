/*
 * Drives a weekly calendar screen: it aligns a date to a Monday-based week, loads that week's
 * rosters, builds calendar items from them, then loads descriptions and the ids of shifts waiting
 * for acceptance. setWeek starts every week change, and its result flows into showCalendar, which
 * starts loadCalendarItems and loadRosterIds for the same range. acceptPendingShifts accepts all
 * pending ids in parallel and passes the outcome for each id to handleRosterResults, which
 * refreshes the ids or reports errors. Each load keeps its own disposable, so starting it again
 * cancels the previous run. After detachView clears the view reference, late callbacks reach no
 * view.
 */
package app.calendar

import android.view.View
import colleague.RosterItem as ColleagueRosterItem
import app.comments.Roster
import app.data.repository.LocalUserDataSource
import app.data.repository.RosterRepository
import app.data.repository.RosterShiftRepository
import app.prefs.SettingsPrefs
import app.roster3.AcceptShiftResult
import app.roster3.WeeklyCalendarItem
import app.util.CrashReporter
import app.util.DateUtils
import app.util.NetworkErrorHandler
import app.util2.disposeIfNeeded
import com.galtaren.checks.data.remote.NetworkErrorType
import com.galtaren.checks.data.remote.callback.CallbackWrapper
import com.galtaren.checks.data.remote.callback.CallbackWrapperCompletable
import com.galtaren.checks.data.remote.callback.CallbackWrapperSingle
import com.galtaren.checks.data.remote.exception.NoConnectionException
import com.galtaren.checks.ui.base.DashboardPresenter
import features.DataRepository
import features.Feature
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class CalendarPresenter @Inject constructor(
    private val calendarRepository: RosterShiftRepository,
    private val dateHelper: DateUtils,
    private val rosterRepository: RosterRepository,
    private val calendarItemProvider: CalendarItemProvider,
    sharedPrefManager: SettingsPrefs,
    localUserDataSource: LocalUserDataSource,
    settingsManager: DataRepository
) : DashboardPresenter<CalendarView>(
    sharedPrefManager,
    localUserDataSource, settingsManager
) {
    /**
     * Items built for the shown week; showCalendar replaces them, and loadCalendarItems hands this
     * same list object to the repository and shows it again when that call completes.
     */
    private val calendarItems = mutableListOf<WeeklyCalendarItem>()
    private var view: CalendarView? = null

    /**
     * Ids of shifts waiting for acceptance in the shown week; loadRosterIds fills it and
     * acceptPendingShifts reads it.
     */
    private val rosterIds = mutableListOf<Int>()

    private var loadDisposable: CompositeDisposable? = null
    /**
     * Monday 00:00 of the shown week, null until the first setWeek; getWeekRange, reloadWeek and
     * showCalendar fall back to the current time while it is null.
     */
    private var selectedWeekStart: Date? = null
    private var calendarDisposable: Disposable? = null
    private var rosterDisposable: Disposable? = null
    private var weekDisposable: Disposable? = null
    /**
     * Both flags are set from feature settings in start; a null settings model counts as false.
     */
    private var showTimeLine = false
    private var hideTimeName = false
    private val localDisposables = CompositeDisposable()
    /**
     * Disposing the previous batch first means a second call cancels any acceptance still running,
     * so only one batch reports results at a time.
     */
    fun acceptPendingShifts() {
        loadDisposable?.disposeIfNeeded()
        loadDisposable = CompositeDisposable()

        view?.showProgress()
        val observables = rosterIds.map { id -> acceptShift(id) }

        // zip passes the results as an array in the order of rosterIds, and they are cast back to
        // a list; doFinally hides the progress on success, error or disposal.
        val disposable = Single.zip(observables, { list ->
            list.asList() as List<AcceptShiftResult>
        }).doFinally { view?.hideProgress() }
            .subscribeWith(object : CallbackWrapperSingle<List<AcceptShiftResult>>(view) {

                override fun onSuccess(list: List<AcceptShiftResult>) {
                    handleRosterResults(list)
                }
            })

        loadDisposable?.add(disposable)
    }

    // Accepts the shift; a failure is turned into a result that carries the error
    private fun acceptShift(id: Int): Single<AcceptShiftResult> {
        // Because each error becomes a value, the zip in acceptPendingShifts waits for every id
        // instead of failing on the first error, and handleRosterResults sees the outcome for each
        // id.
        return calendarRepository.acceptShift(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .andThen(Single.just<AcceptShiftResult>(AcceptShiftResult(null, id)))
            .onErrorReturn({ Throwable -> AcceptShiftResult(Throwable, id) })
    }


    /**
     * Reads two feature flags once per start; errors are only logged, so the flags keep their
     * previous values.
     */
    override fun start() {
        localDisposables.add(featureRepository.getSystemSettings(Feature.IsShowTimeLine)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { model ->
                    showTimeLine = model != null && model.boolValue
                },
                { error -> CrashReporter.logError(error) }
            )
        )
        localDisposables.add(featureRepository.getSystemSettings(Feature.IsHideTimeName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { model ->
                    hideTimeName = model != null && model.boolValue
                },
                { error -> CrashReporter.logError(error) })
        )
    }

    fun onRosterSelected(selectedRoster: Roster) {
        rosterRepository.selectRoster(selectedRoster)
    }

    /**
     * Uses the base presenter's disposables and getView() rather than the nullable view field; on
     * success only the view callback runs.
     */
    fun exchangeRoster(rosterToExchange: Roster) {
        disposables.add(rosterRepository.fetchExchangeableRosters(rosterToExchange)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : CallbackWrapperSingle<List<Roster>>(getView()) {
                override fun onSuccess(rosterModels: List<Roster>) {
                    this@CalendarPresenter.getView().onRosterExchanged()
                }
            })
        )
    }

    /**
     * Example: results for ids 4 and 7 where only 7 failed with a non-connection error: not all
     * succeeded and none is NoConnectionException, so 7 is looked up locally and, if found, shown
     * as one roster error. A single connection failure wins over all other errors.
     */
    private fun handleRosterResults(list: List<AcceptShiftResult>) {
        if (list.all { it.throwable == null }) {
            loadRosterIds()
            view?.onRostersAccepted()
        } else if (list.any { it.throwable is NoConnectionException }) {
            view?.showError(NetworkErrorType.NO_INTERNET)
        } else {
            // Collect the rosters whose acceptance failed
            val errors = list.filter { it.throwable != null }
            // Ids the repository cannot find are dropped, so the list can be empty even when
            // errors exist, which leads to the UNKNOWN error below.
            val acceptRosterList = errors.mapNotNull { result ->
                calendarRepository.findRosterById(result.rosterId)?.also {
                    NetworkErrorHandler.getErrorMessage(result.throwable)
                }
            }
            val colleagueRosterList = acceptRosterList.map { ColleagueRosterItem(it) }
            if (colleagueRosterList.isNotEmpty()) {
                view?.showRosterErrors(colleagueRosterList)
            } else {
                view?.showError(NetworkErrorType.UNKNOWN)
            }
        }
    }

    /**
     * Disposing the previous week load keeps a slow response for an older week from overwriting
     * the newly chosen one.
     */
    fun setWeek(startDate: Date) {
        weekDisposable?.disposeIfNeeded()
        // Move the given date to the start of the Monday of its week
        val calendar = DateUtils.startOfDayCalendar(startDate)
        calendar.firstDayOfWeek = Calendar.MONDAY
        // With Monday as the first day, a Wednesday moves back two days and a Sunday moves back
        // six days to the Monday before it.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        val time = calendar.getTime()
        selectedWeekStart = time
        currentDate = time
        view?.showWeekLabel(dateHelper.formatMonthYear(time))
        view?.onRefresh()
        val weekEndDate = getWeekEndDate(selectedWeekStart!!)
        val disposable = calendarRepository.getRosters(selectedWeekStart!!, weekEndDate)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { view?.stopRefreshing() }
            .doOnError {
                // On error the grid is still rebuilt from an empty list, so the old week's items
                // do not stay on screen and the dependent loads still run for the new range.
                showCalendar(mutableListOf()) // empty list
            }

            .subscribeWith(object : CallbackWrapper<List<Roster>>(view) {
                override fun onSuccess(rosterList: List<Roster>) {
                    showCalendar(rosterList)
                }
            })
        weekDisposable = disposable
        localDisposables.add(disposable)
    }

    /**
     * Monday 00:00 plus six days, taken to the end of that day, gives a range ending on Sunday
     * that covers all seven days.
     */
    private fun getWeekEndDate(weekStart: Date): Date {
        val tempCalendar = DateUtils.newUtcCalendar().apply { time = weekStart }
        tempCalendar.add(Calendar.DAY_OF_MONTH, 6)
        return DateUtils.endOfDayDate(tempCalendar.time)
    }

    fun showNextWeek() {
        val nextWeekDate = DateUtils.plusOneWeek(selectedWeekStart)
        setWeek(nextWeekDate)
    }

    fun showPreviousWeek() {
        val previousWeekDate = DateUtils.minusOneWeek(selectedWeekStart)
        setWeek(previousWeekDate)
    }

    fun reloadWeek() {
        setWeek(selectedWeekStart ?: Date())
    }

    private fun getWeekRange(): Pair<Date, Date> {
        val weekStart = selectedWeekStart ?: Date()
        val weekEnd = getWeekEndDate(weekStart)
        return Pair(weekStart, weekEnd)
    }

    /**
     * Cancels any earlier description load so only the latest range completes and redraws.
     */
    private fun loadCalendarItems() {
        calendarDisposable?.disposeIfNeeded()
        val (weekStart, weekEnd) = getWeekRange()
        calendarDisposable = calendarRepository
            .getCalendarDescriptions(weekStart, weekEnd, calendarItems)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : CallbackWrapperCompletable(view) {
                override fun onComplete() {
                    view?.showRosters(calendarItems)
                }
            })
    }

    private fun loadRosterIds() {
        rosterDisposable?.disposeIfNeeded()
        // The accept-shifts bar stays hidden until the ids arrive. It is shown only when shifts wait
        // to be accepted. On failure the old rosterIds are kept.
        view?.setAcceptShiftsBarVisibility(View.GONE)
        val (weekStart, weekEnd) = getWeekRange()
        rosterDisposable = calendarRepository
            .getShiftsToAccept(
                weekStart, weekEnd

            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : CallbackWrapperSingle<List<Int>>(view) {
                override fun onSuccess(idList: List<Int>) {
                    // Clearing first keeps ids from the previous week from being accepted later.
                    rosterIds.clear()
                    if (idList.isEmpty()) {
                        view?.setAcceptShiftsBarVisibility(View.GONE)
                    } else {
                        rosterIds.addAll(idList)
                        view?.setAcceptShiftsBarVisibility(View.VISIBLE)
                    }
                }
            })
    }

    /**
     * Order matters: the built items are stored before loadCalendarItems reads calendarItems, and
     * both follow-up loads use the same selectedWeekStart.
     */
    private fun showCalendar(list: List<Roster>) {
        val weekStart = selectedWeekStart ?: Date()
        val items = calendarItemProvider.buildItems(weekStart, list)
        calendarItems.clear()
        calendarItems.addAll(items)
        view?.showRosters(items)
        loadCalendarItems()
        loadRosterIds()
    }

    /**
     * The presenter keeps its own nullable reference so that callbacks using view?. do nothing
     * after detachView sets it to null.
     */
    override fun attachView(view: CalendarView) {
        super.attachView(view)
        this.view = view
    }

    /**
     * Called when the screen is destroyed: the loads still running are cancelled and the view is
     * let go. attachView runs it too, before the fragment starts any load.
     */
    override fun detachView() {
        super.detachView()
        view = null
        localDisposables.clear()
        // These three are not in localDisposables, so they have to be disposed separately here.
        calendarDisposable?.disposeIfNeeded()
        rosterDisposable?.disposeIfNeeded()
        loadDisposable?.disposeIfNeeded()
    }
}
