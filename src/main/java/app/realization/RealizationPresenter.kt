/*
 * Drives the monthly realized-roster screen: it keeps a current date, asks the API for the rosters
 * of that date's month and hands them to the view, each paired with its working-hour units. Every
 * load goes through loadRosters, which cancels any earlier load. When the version checker accepts
 * "4.5", it zips the rosters with the hour descriptions so that MergeRostersWithHours can set each
 * roster's editable flag. A save sends an update request and reloads the month once it completes,
 * so rosters always holds the latest fetch. onCreate must set currentDate before any method that
 * dereferences it with !! runs.
 */
package app.realization

import android.os.Bundle
import app.data.repository.LocalUserDataSource
import app.prefs.SettingsPrefs
import app.remote.AppRepositories
import app.util.CrashReporter
import app.util.DateUtils
import app.version.VersionChecker
import com.galtaren.checks.data.model.PeriodModel
import com.galtaren.checks.data.model.Realization.RealizedCustomUnit
import com.galtaren.checks.data.model.Realization.RealizedRoster
import com.galtaren.checks.data.model.Realization.StatusView
import com.galtaren.checks.data.model.Realization.UserType
import com.galtaren.checks.data.remote.api.ChecksApiService
import com.galtaren.checks.data.remote.callback.CallbackWrapperCompletable
import com.galtaren.checks.data.remote.callback.CallbackWrapperSingle
import com.galtaren.checks.data.remote.request.PeriodRequest
import com.galtaren.checks.data.remote.request.UpdateRealizedRosterRequest
import com.galtaren.checks.data.remote.response.RealizedRosterHoursDescriptionResponse
import com.galtaren.checks.ui.base.DashboardPresenter
import features.DataRepository
import features.Permission
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import realization.RealizationCache
import java.util.ArrayList
import java.util.Date
import javax.inject.Inject

class RealizationPresenter @Inject
internal constructor(
    sharedPrefManager: SettingsPrefs,
    localUserDataSource: LocalUserDataSource, settingsManager: DataRepository,
    private val realizedUnitCache: RealizationCache,
    private val checksApiService: ChecksApiService,
    private val dateHelper: DateUtils,
    private val dimensionsManager:  AppRepositories, private val apiVersionValidator: VersionChecker): DashboardPresenter<RealizationView>(sharedPrefManager, localUserDataSource, settingsManager){

    // Temporary ids for new custom units count down from -1, so the first added unit gets -1 and
    // the second -2.
    private var nextCustomUnitId = -1
    // Holds the rosters of the last successful load. Every load empties it first, the success
    // callback refills it, and markRosterSeen searches it.
    val rosters: MutableList<RealizedRoster> = ArrayList()
    // The roster load in flight is kept apart from disposables, so loadRosters can cancel just
    // that one before it starts the next.
    private var rostersDisposable: Disposable? = null

    init {
        dimensionsManager.profileService
    }

    // Drops null rosters and sets each remaining roster's isEditable from the hour description
    // with the same date. A roster with no matching description, or whose description's flag is
    // false or null, gets false. The rosters are changed in place.
    private object MergeRostersWithHours : Function2<List<RealizedRoster?>,List<RealizedRosterHoursDescriptionResponse>,List<RealizedRoster>>{
        override fun invoke(realizedRosters: List<RealizedRoster?>, hoursDescriptionResponses: List<RealizedRosterHoursDescriptionResponse>)
                : List<RealizedRoster> {
            return realizedRosters.mapNotNull { roster ->
                val hour = hoursDescriptionResponses.find { it.date == roster?.rosterDateF }
                roster?.apply {
                    isEditable = hour?.isWorkingHoursEditable == true
                }
            }
        }
    }

    override fun reloadDashboard() {
        super.reloadDashboard()
        loadRosters()
    }

    fun clearCache() {
        realizedUnitCache.realizedRoster = null
        realizedUnitCache.realizedCustomUnit = null
    }

    override fun onCreate(extras: Bundle) {
        super.onCreate(extras)

        // A date passed in the extras selects the month to show; without one, the screen opens on
        // the start of the current UTC day.
        if (extras.containsKey("CurrentDate")) {
            this.currentDate = extras.getSerializable("CurrentDate") as Date?
        } else {
            this.currentDate = dateHelper.startOfDay(DateUtils.newUtcCalendar().time)
        }
        loadWorkingHourPeriod()
    }

    // Creates an unsaved custom unit whose start and end are both the start of currentDate, caches
    // it and asks the view to show it. Its id stays -1, while realizedRosterID takes the next
    // negative counter value.
    fun addCustomUnit() {
        val customUnit = RealizedCustomUnit()
        customUnit.id = -1
        customUnit.realizedRosterID = nextCustomUnitId--
        customUnit.startDateF = dateHelper.startOfDay(currentDate!!)
        customUnit.endDateF = dateHelper.startOfDay(currentDate!!)
        customUnit.commentItems = ArrayList()
        customUnit.userType = UserType.User.value

        realizedUnitCache.realizedCustomUnit = customUnit
        view?.showCustomUnit(customUnit)
    }

    override fun start() {
        super.start()
        updateTitle()
    }

    fun closeScreen() {
        view?.finishView()
    }

    // Moves to the first day of the following month, then updates the title and reloads, so the
    // title and the list show the same month.
    fun nextPeriod() {
        this.currentDate = dateHelper.getFirstDayOfNextMonth(this.currentDate)
        updateTitle()
        loadRosters()
    }

    fun previousPeriod() {
        this.currentDate = dateHelper.getFirstDayOfPreviousMonth(this.currentDate)
        updateTitle()
        loadRosters()
    }

    fun refresh() {
        loadRosters()
    }

    // Changes the local copy found by id, not the passed object, and saves it as the only update
    // with nothing to delete. An id that is not in rosters does nothing.
    fun markRosterSeen(realizedRoster: RealizedRoster) {
        findRosterById(realizedRoster.id, rosters)?.let { localRoster ->
            localRoster.statusView = StatusView.SEEN.value
            saveChanges(arrayListOf(localRoster), arrayListOf())
        }
    }

    // Sorts the fetched rosters by date; on success it replaces rosters and shows each roster with
    // its units before hiding the loading state. The disposable is stored for later cancelling and
    // also returned, so the caller can add it to disposables.
    private fun createRosterSingle(roster: Single<List<RealizedRoster>>): CallbackWrapperSingle<List<RealizedRoster>> {
        return roster.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .map(::sortByDate).subscribeWith(object : CallbackWrapperSingle<List<RealizedRoster>>(view){
                override fun onSuccess(realizedRosters: List<RealizedRoster>) {
                    rosters.clear()
                    rosters.addAll(realizedRosters)
                    view?.showUnits(realizedRosters.map { roster->
                        RosterWithHours(
                            roster,
                            toWorkingHourUnits(roster)
                        )
                    })
                    view?.hideLoading()
                }
            }).also { rostersDisposable = it }
    }

    // compareValues puts rosters with a null date before dated ones, and sortedWith keeps equal
    // dates in their incoming order.
    private fun sortByDate(list: List<RealizedRoster>) =
        list.sortedWith { o1, o2 -> compareValues(o1.rosterDateF, o2.rosterDateF) }

    private fun zipFunction(): Function2<List<RealizedRoster>, List<RealizedRosterHoursDescriptionResponse>, List<RealizedRoster>> {
        return MergeRostersWithHours
    }

    private fun findRosterById(id: Int?, rosters: List<RealizedRoster>):RealizedRoster?{
        return rosters.find { roster-> roster.id == id }
    }

    // The empty state shows only when no period is given and the version checker accepts "4.5"; a
    // period or an older version hides it.
    private fun applyPeriodModel(periodModel: PeriodModel?){
        if (periodModel == null && apiVersionValidator.isVersionSupported("4.5")) {
            view?.showEmpty()
        } else {
            view?.hideEmpty()
        }
    }

    // Asks for the periods of the working-hour add permission. A delivered period hides the empty
    // state, completion is handled as the no-period case, and errors only go to the crash
    // reporter.
    private fun loadWorkingHourPeriod(){
        disposables.add(
            featureRepository.getPeriods(Permission.WORKING_HOUR_ADD)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    applyPeriodModel(periodModel = null)
                }
                .subscribe(
                    {
                        applyPeriodModel(it)
                    },
                    {error->
                        CrashReporter.logException(error)
                    }
                )
        )
    }

    // Sends the given rosters to update and to delete for the stored user. Loading stays shown
    // until the reload started on completion succeeds, because only that success hides it.
    private fun saveChanges(roster: ArrayList<RealizedRoster>, realizedUnitsToDelete:ArrayList<RealizedRoster>) {
        view?.showLoading()
        val updateRealizedRosterRequest = UpdateRealizedRosterRequest()
        updateRealizedRosterRequest.appUserID = dataManager.userId.toString()
        updateRealizedRosterRequest.toUpdateUnits = roster
        updateRealizedRosterRequest.toDeleteUnits= realizedUnitsToDelete
        disposables.add(
            checksApiService.updateRealizedRosters(updateRealizedRosterRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribeWith(object: CallbackWrapperCompletable(view){
                override fun onComplete() {
                    loadRosters()
                }
            })
        )
    }

    // Uses %tB for the full month name in the helper's locale, followed by the year of
    // currentDate.
    private fun updateTitle() {
        val title = String.format(dateHelper.locale, "%tB", dateHelper.toCalendar(currentDate!!)) + " " + dateHelper.getYear(currentDate!!)
        view?.showDateTitle(title)
    }

    // Requests all rosters from the first to the last day of currentDate's month. Disposing the
    // previous load first stops an older response from overwriting a newer month after a quick
    // next or previous.
    fun loadRosters() {
        view?.showLoading()
        rostersDisposable?.dispose()
        rosters.clear()
        val plannerRosterRequest = PeriodRequest()
        plannerRosterRequest.appUserID = dataManager.userId.toString()
        plannerRosterRequest.startDate = dateHelper.firstDayOfMonth(currentDate!!)
        plannerRosterRequest.endDate = dateHelper.lastDayOfMonth(currentDate!!)

        // The hour descriptions are fetched only when "4.5" is accepted. zip emits only after both
        // calls succeed and fails if either one fails. Otherwise the rosters keep whatever
        // isEditable they arrive with.
        if (apiVersionValidator.isVersionSupported("4.5")) {
            val zippedRequests = Single.zip(
                checksApiService.getRealizedRosters(plannerRosterRequest),
                checksApiService.getRealizedRosterHourDescription(plannerRosterRequest),
                BiFunction<List<RealizedRoster>, MutableList<RealizedRosterHoursDescriptionResponse>, List<RealizedRoster>> { rosters, hours->
                    zipFunction().invoke(rosters, hours)
                })

            disposables.add(createRosterSingle(zippedRequests))
        } else {
            val realizedRosterSingle = checksApiService.getRealizedRosters(plannerRosterRequest)
            disposables.add(createRosterSingle(realizedRosterSingle))
        }
    }
}
