/*
 * Edits one realized working-hour unit taken from RealizationCache. openRoster fetches the
 * dimension registry, and only then does loadRoster turn the cached unit into a Roster form,
 * publish the filtered dimension lists and apply default times. save copies the form back into the
 * unit, checks that start is not after end, builds a RealizedRoster and sends it through
 * updateRealizedRosters. A unit whose id is -1 counts as new, which chooses both the title and the
 * success message.
 */
package realization

import app.comments.Roster
import app.data.repository.DimensionsRepository
import app.data.repository.RosterRepository
import app.data.repository.RosterShiftRepository
import app.dimensions.CommentItemUnit
import app.dimensions.DimensionRegistry
import app.dimensions.ItemUnit
import app.remote.AuthServiceProvider
import app.roster.edit.GarveMexPresenter
import app.calrovio.AvailableEditDimensions
import app.calrovio.CalroVioType
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util.DimensionFilter
import app.version.VersionChecker
import com.galtaren.Checks.R
import com.galtaren.checks.data.model.DimensionType
import com.galtaren.checks.data.model.Realization.RealizedCustomUnit
import com.galtaren.checks.data.model.Realization.RealizedRoster
import com.galtaren.checks.data.model.Realization.StatusView
import com.galtaren.checks.data.remote.callback.CallbackWrapperCompletable
import com.galtaren.checks.data.remote.callback.CallbackWrapperSingle

/**
 * Presenter for editing Working Hours
 */
class WorkingHoursPresenter(
    dimensionsRepository: DimensionsRepository,
    calendarRepository: RosterShiftRepository,
    private val rosterRepository: RosterRepository,
    private val realizedUnitCache: RealizationCache,
    private val apiVersionValidator: VersionChecker,
    private val workingHoursRepository : AuthServiceProvider,
) : GarveMexPresenter(
    dimensionsRepository,
    calendarRepository,
    rosterRepository
) {
    /**
     * Always true, so default times and change notification run in add mode even when an existing
     * unit is edited.
     */
    private val isAddMode = true

    /**
     * Read from the cache on first access and kept after that, while isNewUnit reads the cache
     * again on each call.
     */
    private val realizedUnit by lazy {
        realizedUnitCache.realizedCustomUnit
    }

    override fun getTitle(): Int {
        return if (isNewUnit()) {
            R.string.action_add_working_hour
        } else {
            R.string.title_edit_working_time
        }
    }

    override fun openRoster(rosterId: Int) {
        // The roster id is set before the fetch, so it is in place when loadRoster runs.
        setRosterId(rosterId)
        compositeDisposable.add(
            workingHoursRepository.fetchDimensions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { hideLoadingAfterFetch() }
                .subscribeWith(object :
                    CallbackWrapperSingle<DimensionRegistry>(view) {

                    override fun onSuccess(dimensions: DimensionRegistry) {
                        // The registry must be stored before loadRoster, because both the form
                        // lookup and the filters read dimensionsManager.
                        dimensionsManager = dimensions
                        loadRoster()
                        // Saving is enabled only after the dimensions have loaded.
                        view?.enableSaveButton()
                    }
                })
        )
    }

    override fun save() {
        // The form is copied into the unit first, so the date check below sees the edited dates.
        realizedUnit?.let { copyFormToUnit(configuredRoster, it) }
        // A null unit fails this check and shows the invalid date error.
        if (isValidDateRange(realizedUnit)) {
            val roster = buildRosterToSave()

            saveRoster(roster)
        } else {
            view?.showInvalidDateError()
        }
    }

    private fun loadRoster() {
        // Without a cached unit, configuredRoster stays as it was.
        realizedUnit?.let {
            configuredRoster = createFormFromUnit(it)
        }
        setDimensionsListener(AvailableEditDimensions(
            timeList = DimensionFilter.filterDimensions(
                dimensionsManager,
                DimensionType.Time
            ) {
                // Equivalent to id != -1, since a null id also passes; this drops the -1 entry
                // used for a missing time.
                it.id == null || it.id != -1
            },
            taskList = DimensionFilter.filterDimensions(
                dimensionsManager,
                DimensionType.Task
            ),
            locationList = DimensionFilter.filterDimensions(dimensionsManager, DimensionType.Location),
            timeItemList = DimensionFilter.filterDimensions(
                dimensionsManager,
                DimensionType.TimeItem
            ),
            commentItemList = DimensionFilter.filterDimensions<CommentItemUnit>(
                dimensionsManager,
                DimensionType.CommentItems
            ).sortedWith(ItemUnit.sortComparator),
            projectItemList = DimensionFilter.filterDimensions(
                dimensionsManager,
                DimensionType.Project
            )
        ))
        // Each field's visibility is decided by hasDimensionData.
        replaceVisibleDimensions(::hasDimensionData)
        applyDefaultTimes(isAddMode)
        notifyRosterChanged(isAddMode)
    }

    private fun copyFormToUnit(roster: Roster, unit: RealizedCustomUnit?) {
        unit?.apply {
            setStartDateF(roster.startDate)
            setEndDateF(roster.endDate)
            setTimeItemID(roster.timeItem?.id)
            setLocationID(roster.location?.id)
            setTaskID(roster.task?.id)
            // A missing time is stored as -1 (no id) rather than null, which is the same
            // fallback createFormFromUnit uses for lookup.
            setTimeID(roster.time?.id ?: -1)
            setProjectID(roster.project?.id)
            setRemainingTimeItemID(roster.remainingTimeItem?.id)
            // Comment items without an id are dropped, and a null list stays null.
            setCommentItems(roster.commentItems?.mapNotNull { it.id })
            setComment(roster.comment)
        }
    }

    /**
     * A field is shown only when the registry has entries of its type. PROJECT also needs API
     * version 4.7, COMMENT_FOR_PLANNER and STATUS are always hidden, and any other type is always
     * shown.
     */
    private fun hasDimensionData(type: CalroVioType): Boolean {
        when (type) {
            CalroVioType.TIME -> {
                return dimensionsManager.times.isNotEmpty()
            }
            CalroVioType.TASK -> {
                return dimensionsManager.tasks.isNotEmpty()
            }
            CalroVioType.LOCATION -> {
                return dimensionsManager.locations.isNotEmpty()
            }
            CalroVioType.TIME_ITEM -> {
                return dimensionsManager.timeItems.isNotEmpty()
            }
            CalroVioType.PROJECT -> {
                return apiVersionValidator.isVersionSupported("4.7") && dimensionsManager.projects.isNotEmpty()
            }
            CalroVioType.COMMENT_FOR_PLANNER -> {
                return false
            }
            CalroVioType.STATUS -> {
                return false
            }
            else -> {
                return true
            }
        }
    }

    private fun isValidDateRange(unit: RealizedCustomUnit?): Boolean {
        // Equal start and end dates pass; a later start fails.
        return unit != null && unit.getStartDateF() <= unit.getEndDateF()
    }

    private fun isNewUnit(): Boolean {
        val unit = realizedUnitCache.realizedCustomUnit
        // Only an id of exactly -1 means new, so a null id counts as an edit.
        return unit != null && unit.id != null && unit.id == -1
    }

    /**
     * With no unit, an empty RealizedRoster is returned. With a cached roster, that roster is
     * reused with the unit attached. Otherwise a new roster takes its date from the unit's start,
     * its id from getRealizedRosterID, and the NOT_SEEN status.
     */
    private fun buildRosterToSave(): RealizedRoster {
        val unit = realizedUnit
        val cached = realizedUnitCache.realizedRoster
        val created = RealizedRoster()

        if (unit == null) {
            return created
        }

        return if (cached != null) {
            realizedUnitCache.realizedRoster?.apply {
                realizedUserUnit = unit
            } ?: cached.apply {
                realizedUserUnit = unit
            }
        } else {
            created.apply {
                rosterDateF = unit.getStartDateF()
                id = unit.getRealizedRosterID()

                statusView = StatusView.NOT_SEEN.value
                realizedUserUnit = unit
            }
        }
    }

    private fun saveRoster(roster: RealizedRoster) {
        // The loader is shown here and hidden in doFinally, whether the save succeeds or fails.
        view?.showLoading()
        compositeDisposable.add(
            rosterRepository
                .updateRealizedRosters(toUpdate = roster)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { hideLoadingAfterSave() }
                .subscribeWith(object : CallbackWrapperCompletable(view) {
                    override fun onComplete() {
                        // Checked at completion, reading the cache as it is then.
                        if (isNewUnit()) {
                            view?.showResultAndClose(R.string.message_working_hour_add_success)
                        } else {
                            view?.showResultAndClose(R.string.message_working_hour_edit_success)
                        }
                    }
                })
        )
    }

    private fun hideLoadingAfterFetch() {
        view?.hideLoading()
    }

    private fun hideLoadingAfterSave() {
        view?.hideLoading()
    }

    private fun createFormFromUnit(unit: RealizedCustomUnit): Roster {
        return Roster().apply {
            // Requires a non-null unit id, because !! throws on null.
            id = unit.id!!.toInt()
            startDate = unit.getStartDateF()
            endDate = unit.getEndDateF()
            location = dimensionsManager.findLocation(unit.getLocationID())
            task = dimensionsManager.findTask(unit.getTaskID())
            timeItem = dimensionsManager.findTimeItem(unit.getTimeItemID())
            // A missing time id is looked up as -1, which matches the value copyFormToUnit stores.
            time = dimensionsManager.findTime(unit.getTimeID() ?: -1)
            project = dimensionsManager.findProject(unit.getProjectID())
            comment = unit.getComment()
            // A null selection becomes an empty list, copied into a new ArrayList.
            selectedCommentItems = ArrayList(dimensionsManager.selectChoices(unit.getCommentItems()) ?: emptyList())
        }
    }
}
