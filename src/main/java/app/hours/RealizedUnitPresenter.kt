/*
 * Turns realized working-hour units into display models for WorkingHourDetailView and keeps the
 * unit or roster being edited in a RealizationCache. publishUnits maps each unit through lookups
 * on profileService, and buildRows adds its time, total-hours and pause rows.
 * getOrCreateCustomUnit returns the user's own unit, or builds a new one seeded from the planned
 * unit, and caches whichever it returns. deleteRoster removes a roster on the io scheduler and
 * reports completion to the view on the main thread.
 */
package app.hours

import androidx.annotation.StringRes
import app.inject.unitItems
import app.label.Label
import realization.RealizationCache
import app.remote.AppRepositories
import app.data.repository.RosterRepository
import app.util.DateUtils
import app.util2.joinNames
import app.workinghour.WorkingHourDetailModel
import com.galtaren.Checks.R
import com.galtaren.checks.data.model.Realization.RealizedCustomUnit
import com.galtaren.checks.data.model.Realization.RealizedRoster
import com.galtaren.checks.data.model.Realization.UserType
import com.galtaren.checks.data.model.Realization.WorkingHourRealizedUnit
import com.galtaren.checks.data.remote.callback.CallbackWrapperCompletable
import com.galtaren.checks.ui.base.BasePresenter2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date
import javax.inject.Inject
import workinghour.WorkingHourDetailView

class RealizedUnitPresenter @Inject constructor(
    private val dimensionsManager: AppRepositories,
    private val rosterRepository: RosterRepository,
    private val realizedUnitCache : RealizationCache,
    private val dateHelper: DateUtils
) : BasePresenter2<WorkingHourDetailView>() {

    /**
     * Returns the result of list.add, which callers ignore.
     */
    private fun addRow(list: MutableList<Label>, @StringRes resId: Int, value: String): Boolean {
        return list.add(Label(resId, value))
    }

    private fun publishUnits(realizedRosterUnitList: List<WorkingHourRealizedUnit>) {
        val dimensions = dimensionsManager.profileService
        // The list is presized and keeps the input order, one model per unit.
        val adaptedUnits = realizedRosterUnitList.mapTo(ArrayList(realizedRosterUnitList.size)) { unit ->
            val customUnit = unit.customUnit
            val unitId = customUnit.id
            val timeItem = dimensions.findTimeItem(customUnit.timeItemID)
            val items = customUnit.unitItems(dimensions)
            val commentCopy = customUnit.comment
            // When selectChoices returns null, commentItems stays null; otherwise the choice names
            // are joined into one string.
            val commentItems = dimensions.selectChoices(customUnit.commentItems)
                ?.let { entries -> entries.joinNames() }
            val rows = buildRows(unit)
            WorkingHourDetailModel(
                id = unitId,
                timeItemUnit = timeItem,
                requestDetailsList = items,
                workingHourDateList = rows,
                comment = commentCopy,
                commentItems = commentItems
            )
        }
        // With no view attached, the built models are dropped.
        view?.showWorkingHours(adaptedUnits)
    }

    /**
     * The first row is always the type label with the formatted start-to-end range. Total hours
     * and pause time are added only when non-null and non-empty. Example: totalWorkingTime "7:30"
     * and pauseTime "" give two rows, the range and total hours.
     */
    private fun buildRows(unitShimV2: WorkingHourRealizedUnit): List<Label> {
        var realizedUnit = unitShimV2.customUnit
        val typeResId = unitShimV2.getTypeResId()

        var str = dateHelper.formatTimeRange(realizedUnit.startDateF, realizedUnit.endDateF)
        var labels = mutableListOf(Label(typeResId, str))
        var hours = realizedUnit.totalWorkingTime

        // Null and empty are both treated as no value, so no total-hours row is added.
        if (hours == null) {
            str = null
        } else {
            str = hours
            if (hours.isEmpty()) {
                str = null
            }
        }

        str?.let { addRow(labels, R.string.title_total_hours, it) }

        var label = realizedUnit.pauseTime
        var labelStr: String? = null
        if (label != null) {
            labelStr = label
            if (label.isEmpty()) {
                labelStr = null
            }
        }

        labelStr?.let { addRow(labels, R.string.title_pause_time, it) }

        return labels
    }


    override fun attachView(view: WorkingHourDetailView) {
        this.setViewUnchecked(view)
    }

    fun saveCustomUnit(realizedUnit : RealizedCustomUnit?){
        realizedUnitCache.realizedCustomUnit = realizedUnit
    }

    fun saveRoster(realizedUnit : RealizedRoster){
        realizedUnitCache.realizedRoster = realizedUnit
    }

    /**
     * A MINE unit is returned as is. Otherwise a new unit gets id -1 and realizedRosterID
     * rosterID, or -1 when that is null. Example: with only a PLANNED unit present, the new unit
     * takes its dates, IDs and status. With neither type present, start and end are both
     * currentDate.
     */
    fun getOrCreateCustomUnit(rosterID : Int?, currentDate : Date, workingHoursRealizedUnitList : List<WorkingHourRealizedUnit>): RealizedCustomUnit {
        val realizedCustomUnit =  workingHoursRealizedUnitList.firstOrNull { it.type == WorkingHourRealizedUnit.Type.MINE }?.customUnit ?:
        RealizedCustomUnit().apply {
            id = -1
            realizedRosterID = rosterID ?: -1
            startDateF = currentDate
            endDateF = currentDate
            commentItems = ArrayList()
            userType = UserType.User.value
            // Runs after the defaults above, so a planned unit's dates replace currentDate.
            workingHoursRealizedUnitList.firstOrNull { it.type == WorkingHourRealizedUnit.Type.PLANNED }?.customUnit?.let { plannedUnit ->
                startDateF = plannedUnit.startDateF
                endDateF = plannedUnit.endDateF
                taskID = plannedUnit.taskID
                timeID = plannedUnit.timeID
                timeItemID = plannedUnit.timeItemID
                remainingTimeItemID = plannedUnit.remainingTimeItemID
                locationID = plannedUnit.locationID
                status = plannedUnit.status
                projectID = plannedUnit.projectID
            }
        }
        // Both the found unit and the new unit are cached, so the cache always holds the unit
        // returned.
        saveCustomUnit(realizedCustomUnit)
        return realizedCustomUnit
    }

    /**
     * Deletion goes through updateRealizedRosters with the roster passed as toDelete.
     */
    fun deleteRoster(realizedRoster: RealizedRoster){
        // Deletes on the io scheduler and handles the result on the main thread, because
        // onComplete touches the view.
        val disposable = rosterRepository
            .updateRealizedRosters(toDelete = realizedRoster)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : CallbackWrapperCompletable(view) {
                override fun onComplete() {
                    view?.onUnitDeleted()
                }
            })

        // The subscription is kept in disposables, not dropped.
        disposables.add(disposable)
    }

    /**
     * Public entry point that just hands the list to publishUnits.
     */
    fun displayUnits(workingHoursRealizedUnitList: List<WorkingHourRealizedUnit>) {
        publishUnits(workingHoursRealizedUnitList)
    }

}
