/*
 * Drives a screen that creates or edits one roster shift, keeping a `Roster` and an ordered list
 * of `CalroVioItem` rows in step with a `DimensionListView`. `attachView` must come first because
 * it creates the container that holds every request. `openRoster` then loads the roster locally or
 * starts a new one and asks the server which fields may be changed: by date for a new roster, by
 * id for an existing one. The answer rebuilds the rows and hands them to the view. Picker and date
 * callbacks write into the roster, refresh the matching row and add or remove the remaining-time
 * row, and `save` either adds or edits the shift.
 */
package app.roster.edit

import app.comments.Roster
import app.data.repository.RosterRepository
import app.data.repository.RosterShiftRepository
import app.dimensions.CommentItemUnit
import app.dimensions.DimensionRegistry
import app.dimensions.ItemUnit
import app.dimensions.LocationItem
import app.dimensions.ProjectItem
import app.dimensions.StatusItemUnit
import app.dimensions.TaskItem
import app.dimensions.TimeItem
import app.dimensions.TimeRange
import app.remote.AppRepositories
import app.calrovio.AvailableEditDimensions
import app.calrovio.CalroVioItem
import app.calrovio.CalroVioType
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ui.contract.DimensionListView
import app.ui.contract.SelectionView
import app.util.DateUtils
import app.util.DimensionFilter
import app.util2.createDimensionItem
import app.util2.findSelectedDimension
import app.util2.getDimensionState
import app.util2.joinNames
import com.galtaren.Checks.R
import com.galtaren.checks.data.model.DimensionType
import com.galtaren.checks.data.remote.callback.CallbackWrapperCompletable
import com.galtaren.checks.data.remote.callback.CallbackWrapperSingle
import com.galtaren.checks.data.remote.response.GarveMexFieldAvailabilityResponse
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The `AppRepositories` parameter is not kept; `init` stores only its `profileService` as the
 * registry that every time, item and dimension lookup goes through.
 */
open class GarveMexPresenter(dimensionsManager: AppRepositories, private val calendarRepository: RosterShiftRepository, private val rosterRepository: RosterRepository) : SelectionView {
    /**
     * Rows shown by the view, in display order; every position passed to `refreshItem`,
     * `onItemInserted` and `onItemRemoved` is an index into this list.
     */
    private val calroVioModels: MutableList<CalroVioItem>
    protected lateinit var compositeDisposable: CompositeDisposable
    protected var dimensionsManager: DimensionRegistry
    private var dimensionsListener: AvailableEditDimensions? = null
    /**
     * Date given through `setDefaultDate`; `openRoster` copies it into the roster's `defaultDate`,
     * and it is also the fallback in `applyDefaultTimes`.
     */
    private var pendingDate: Date? = null
    protected lateinit var configuredRoster: Roster
    /**
     * -1 marks a new roster; it picks the title, the load request and add versus edit in `save`.
     */
    private var rosterId: Int
    /**
     * Which date field the next picked date goes to: 1 for start, 2 for end, and -1 until
     * `selectItem` is called.
     */
    private var selectedDateField: Int
    protected var view: DimensionListView? = null
        private set

    /**
     * Fills both dates only when the time slot may be changed and at least one date is missing;
     * both dates then get the same value, `defaultDate` first and `pendingDate` otherwise.
     */
    protected fun applyDefaultTimes(timeSlotAvailable: Boolean) {
        if (timeSlotAvailable && (this.configuredRoster.startDate == null || this.configuredRoster.endDate == null)) {
            this.configuredRoster.startDate = this.configuredRoster.defaultDate ?: this.pendingDate
            this.configuredRoster.endDate = this.configuredRoster.defaultDate ?: this.pendingDate
        }
    }

    private fun addShift(newRoster: Roster) {
        view?.showLoading()
        // `doFinally` hides the loading indicator once the request completes, fails or is
        // disposed; the success message comes only from `onComplete`.
        compositeDisposable.add(rosterRepository.requestRosterAdd(newRoster).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doFinally { view?.hideLoading() }.subscribeWith(object : CallbackWrapperCompletable(view) {
            override fun onComplete() {
                this@GarveMexPresenter.view?.showResultAndClose(R.string.message_shift_add_success)
            }
        }))
    }

    private fun editShift(editedRoster: Roster) {
        view?.showLoading()
        compositeDisposable.add(rosterRepository.requestGarveMex(editedRoster).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doFinally { view?.hideLoading() }.subscribeWith(object : CallbackWrapperCompletable(view) {
            override fun onComplete() {
                this@GarveMexPresenter.view?.showResultAndClose(R.string.message_shift_edit_success)
            }
        }))
    }

    // Shows the remaining-time dimension when the chosen date range is longer or shorter than the selected time range
    private fun computeRemainingTime() {
        // Worked case: start 09:00 and end 17:30 give 510 minutes; a time range with `startTime`
        // 540 and `endTime` 1020 allows 480. 510 > 480, so the positive list is offered, and 450
        // minutes would give the negative list.
        val timeRange = this.configuredRoster.timeRange
        val timeId = timeRange?.id
        val selectedTimeRange = this.dimensionsManager.findTime(timeId)
        // Any other case falls through to the clearing at the end: no time range, id -1, or the
        // range coded "<VT>".
        if (timeId != null && timeId != -1 && (selectedTimeRange == null || selectedTimeRange.code != "<VT>")) {
            // The id is set but the registry does not know it, so there is nothing to compare
            // against.
            if (selectedTimeRange == null) {
                clearRemainingTime()
                return
            }
            val startTime = this.configuredRoster.startDate?.time
            val endTime = this.configuredRoster.endDate?.time
            if (startTime != null && endTime != null) {
                val minutes = TimeUnit.MILLISECONDS.toMinutes(endTime - startTime)
                val timeRangeConstraints = selectedTimeRange.endTime - selectedTimeRange.startTime

                // The row is inserted before the list is published, so the picker for it has
                // choices; equal durations then remove the row again.
                ensureRemainingTimeItem()

                if (minutes > timeRangeConstraints) {
                    val timeItems = collectDimensionItems(DimensionType.PositiveTimeItem)
                    this.dimensionsListener?.setRemainingTimeList(timeItems)
                } else if (minutes < timeRangeConstraints) {
                    val timeItems = collectDimensionItems(DimensionType.NegativeTimeItem)
                    this.dimensionsListener?.setRemainingTimeList(timeItems)
                } else {
                    clearRemainingTime()
                }
                return
            }
            clearRemainingTime()
            return
        }
        clearRemainingTime()
    }

    private fun loadRoster() {
        if (rosterId == -1) {
            // A new roster is checked against its default date, or against the current moment when
            // there is none.
            loadRosterForDate(configuredRoster.defaultDate ?: Date())
            return
        }
        loadRosterById(rosterId)
    }

    private fun loadRosterForDate(date: Date) {
        view?.showLoading()
        compositeDisposable.add(rosterRepository.getRosterAddFieldAvailability(date).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doFinally { view?.hideLoading() }.subscribeWith(object : CallbackWrapperSingle<GarveMexFieldAvailabilityResponse>(view) {
            override fun onSuccess(response: GarveMexFieldAvailabilityResponse) {
                setDimensionsListener(AvailableEditDimensions.create(dimensionsManager, response))
                // A null flag counts as false, so an unclear answer keeps the time slot fixed.
                val booleanValue = if (response.isTimeSlotChangeable == true) true else false
                applyDefaultTimes(booleanValue)
                // Rows are rebuilt before `notifyRosterChanged`, so the view gets the full list
                // matching this response.
                replaceVisibleDimensions { response.isVisible(it) }
                notifyRosterChanged(booleanValue)
            }
        }))
    }

    private fun loadRosterById(id: Int) {
        view?.showLoading()
        compositeDisposable.add(rosterRepository.getGarveMexFieldAvailability(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doFinally { view?.hideLoading() }.subscribeWith(object : CallbackWrapperSingle<GarveMexFieldAvailabilityResponse>(view) {
            override fun onSuccess(response: GarveMexFieldAvailabilityResponse) {
                setDimensionsListener(AvailableEditDimensions.create(dimensionsManager, response))
                val booleanValue = if (response.isTimeSlotChangeable == true) true else false
                applyDefaultTimes(booleanValue)
                replaceVisibleDimensions { response.isVisible(it) }
                notifyRosterChanged(booleanValue)
                // Only the by-id path does this, because an existing roster may already carry
                // dates and a time range to compare.
                computeRemainingTime()
            }
        }))
    }

    private fun updateCalroVio(type: CalroVioType, value: ItemUnit?, key: Any?) {
        // Returns quietly when no row of this type is shown, so hidden fields can still be written
        // to the roster without a view update.
        val selectedPositionDimension = calroVioModels.findSelectedDimension(type) ?: return
        val position = selectedPositionDimension.first
        val dimension = selectedPositionDimension.second
        dimension.dimensionViewType = configuredRoster.getDimensionState(type, value)
        dimension.content = key
        // Picking a time range also rewrites the start and end dates from it.
        if (dimension.dimensionType == CalroVioType.TIME) {
            val selectTimeRange = dimension.content as? TimeRange
            onTimeSelected(selectTimeRange?.id)
        }
        view?.refreshItem(position)
    }

    private fun addTimeRange(date: Date?, timeRange: TimeRange) {
        if (date == null) {
            return
        }
        // Both ends are counted in minutes from midnight UTC of the given day; `startTime` 480
        // gives 08:00 UTC. An `endTime` past 1440 moves into the next day through `add`.
        val rosterCal = DateUtils.newUtcCalendar()
        rosterCal.time = date
        rosterCal.set(Calendar.HOUR_OF_DAY, 0)
        rosterCal.set(Calendar.SECOND, 0)
        rosterCal.set(Calendar.MILLISECOND, 0)
        rosterCal.set(Calendar.MINUTE, 0)
        rosterCal.add(Calendar.MINUTE, timeRange.startTime)
        configuredRoster.startDate = rosterCal.time
        // The calendar is reset to the same day, because the `add` above moved it.
        rosterCal.time = date
        rosterCal.set(Calendar.HOUR_OF_DAY, 0)
        rosterCal.set(Calendar.SECOND, 0)
        rosterCal.set(Calendar.MILLISECOND, 0)
        rosterCal.set(Calendar.MINUTE, 0)
        rosterCal.add(Calendar.MINUTE, timeRange.endTime)
        configuredRoster.endDate = rosterCal.time
        computeRemainingTime()
        view?.showDateRange(configuredRoster.startDate, configuredRoster.endDate)
    }

    private fun collectDimensionItems(type: DimensionType): List<ItemUnit> {
        // The roster's current remaining-time item is added to the list, so it can still be chosen
        // even when it is not of the requested type.
        val remainingTime = dimensionsManager.findTimeItem(configuredRoster.remainingTimeItem?.id)
        val dimensionsByType = DimensionFilter.getDimensionsByType(dimensionsManager, type).toMutableList<ItemUnit>()
        if (remainingTime != null) {
            dimensionsByType.add(remainingTime)
        }
        return dimensionsByType
    }

    private fun clearRemainingTime() {
        configuredRoster.remainingTimeItem = null
        dimensionsListener?.setRemainingTimeList(null)
        // Removes the row and reports the index it had before removal; returns if no such row is
        // shown.
        val findRemainingTimeDimension = calroVioModels.findSelectedDimension(CalroVioType.REMAINING_TIME) ?: return
        val position = findRemainingTimeDimension.first
        calroVioModels.remove(findRemainingTimeDimension.second)
        view?.onItemRemoved(calroVioModels, position)
    }

    private fun ensureRemainingTimeItem() {
        // Keeps at most one remaining-time row in the list.
        if (calroVioModels.any { it.dimensionType == CalroVioType.REMAINING_TIME }) {
            return
        }
        val calroVio = createDimensionItem(configuredRoster, CalroVioType.REMAINING_TIME)
        calroVioModels.add(calroVio)
        // The new row is appended, so this is the last index.
        val position = calroVioModels.indexOf(calroVio)
        view?.onItemInserted(calroVioModels, position)
    }

    protected open fun findRosterOrNew(id: Int): Roster {
        // An id the local repository does not know, including -1, gives an empty `Roster`.
        return calendarRepository.findRosterById(id) ?: Roster()
    }

    private fun onTimeSelected(timeId: Int?) {
        if (timeId != null && timeId != -1) {
            val time = dimensionsManager.findTime(timeId) ?: return
            val startDate = configuredRoster.startDate
            // For the "<VT>" range, remaining time is cleared first; `addTimeRange` then moves the
            // dates and runs the check again, which clears it once more.
            if (time.code == "<VT>") {
                computeRemainingTime()
                addTimeRange(startDate, time)
                return
            }

            // Without a start date there is no day to place the range on, so only the remaining
            // time is cleared.
            startDate?.let { this.addTimeRange(it, time) } ?: clearRemainingTime()
            return
        }
        clearRemainingTime()
    }

    protected fun replaceVisibleDimensions(isVisible: (CalroVioType) -> Boolean) {
        // The list is rebuilt from scratch in enum order; the remaining-time row is left out here
        // and added only by `ensureRemainingTimeItem`.
        calroVioModels.clear()
        val visibleDimensions = CalroVioType.values().toMutableList()
        visibleDimensions.remove(CalroVioType.REMAINING_TIME)
        for (type in visibleDimensions) {
            if (isVisible.invoke(type)) {
                val dimension = createDimensionItem(configuredRoster, type)
                calroVioModels.add(dimension)
            }
        }
    }

    protected fun notifyRosterChanged(timeSlotAvailable: Boolean) {
        view?.showLocations(configuredRoster, calroVioModels, timeSlotAvailable)
        // Sends the roster's current comment items through the normal update path, so their row
        // shows the joined names.
        updateSelectedDimension(CalroVioType.COMMENT_ITEM, commentItems = configuredRoster.commentItems)
    }

    override fun dispose() {
        compositeDisposable.dispose()
    }

    override fun getTitle(): Int {
        return if (rosterId == -1) R.string.title_new_roster else R.string.title_activity_edit_roster
    }

    // 1 selects the start date field, 2 the end date field
    override fun selectItem(position: Int) {
        // Any position is stored, but `onDatePicked` only acts on 1 and 2.
        selectedDateField = position
        if (position == 1) {
            view?.showDate(configuredRoster.startDate)
        } else if (position == 2) {
            view?.showDate(configuredRoster.endDate)
        }
    }

    override fun save() {
        // Only blocks when both dates are set and the start is after the end; equal dates or a
        // missing date go through.
        configuredRoster.startDate?.let {  startDate->
            configuredRoster.endDate?.let {endDate-> startDate.after(endDate) }?.let { isAfterEndDate ->
                if(isAfterEndDate){
                    view?.showInvalidDateError()
                    return
                }
            }
        }
            // -1 creates the shift; any other id sends an edit for that roster.
            if (rosterId == -1) {
                addShift(configuredRoster)
                return
            }
            editShift(configuredRoster)

    }

    override fun setDefaultDate(date: Date?) {
        // The date is kept as the default for openRoster. It only takes effect if it is
        // called before that method.
        pendingDate = date
    }

    override fun openRoster(rosterId : Int) {
        this.rosterId = rosterId

        // A local roster is reused when one exists; its id and default date are then overwritten.
        configuredRoster = findRosterOrNew(rosterId)

        configuredRoster.id = rosterId
        // `pendingDate` replaces `defaultDate` even when it is null, so `setDefaultDate` only
        // counts if it is called before this.
        configuredRoster.defaultDate = pendingDate
        loadRoster()
        this.view?.enableSaveButton()
    }

    override fun onDatePicked(date: Date) {
        if (selectedDateField == 1) {
            configuredRoster.startDate = date
            // A new start date also becomes the default date kept for later `openRoster` calls.
            setDefaultDate(date)
        } else if (selectedDateField == 2) {
            configuredRoster.endDate = date
        }
        computeRemainingTime()
        view?.showDateRange(configuredRoster.startDate, configuredRoster.endDate)
    }

    override fun onItemClicked(calroVioModel: CalroVioItem) {
        val dimensionType = calroVioModel.dimensionType
        when (dimensionType) {
            // The editor gets the row's current text, or an empty string when the content is not a
            // string.
            CalroVioType.COMMENT, CalroVioType.COMMENT_FOR_PLANNER -> view?.showCommentEditor(dimensionType, calroVioModel.content as? String ?: "")
            // Shows the available comment items next to the ones already chosen, with an empty
            // list when none are chosen.
            CalroVioType.COMMENT_ITEM -> view?.showCommentItemPicker(dimensionsListener?.commentItemList, configuredRoster.commentItems ?: emptyList())
            else -> view?.showDimensionPicker(dimensionType, dimensionsListener?.getDimensionList(dimensionType))
        }
    }

    override fun updateSelectedDimension(rosterType: CalroVioType, value: ItemUnit?, comment: String?, commentItems: List<CommentItemUnit>?) {
        // Only the two comment types keep the passed comment as display text; comment items show
        // their joined names, and every other type shows its value.
        var text = comment
        when (rosterType) {
            CalroVioType.COMMENT -> configuredRoster.comment = comment
            CalroVioType.COMMENT_FOR_PLANNER -> configuredRoster.plannerComment = comment
            CalroVioType.COMMENT_ITEM -> {
                // Ids and items are stored together, so both stay null or both hold the same
                // selection.
                text = if (commentItems != null) commentItems.joinNames() else null
                configuredRoster.commentItemIds = commentItems?.map { it.id }
                configuredRoster.commentItems = commentItems
            }
            CalroVioType.TIME -> {
                configuredRoster.timeRange = value as? TimeRange
                text = null
            }
            CalroVioType.TASK -> {
                configuredRoster.task = value as? TaskItem
                text = null
            }
            CalroVioType.LOCATION -> {
                configuredRoster.location = value as? LocationItem
                text = null
            }
            CalroVioType.TIME_ITEM -> {
                configuredRoster.timeItem = value as? TimeItem
                text = null
            }
            CalroVioType.STATUS -> {
                configuredRoster.status = value as? StatusItemUnit
                text = null
            }
            CalroVioType.REMAINING_TIME -> {
                configuredRoster.remainingTimeItem = value as? TimeItem
                text = null
            }
            CalroVioType.PROJECT -> {
                configuredRoster.project = value as? ProjectItem
                text = null
            }
            else -> text = null
        }
        // The row's content becomes the text when there is one, otherwise the value itself; for
        // TIME it is the `TimeRange`, which `updateCalroVio` reads back to move the dates.
        updateCalroVio(rosterType, value, text ?: value)
    }

    override fun attachView(view: DimensionListView) {
        this.view = view
        // This must run before any load or save, since every request is added to this lateinit
        // container. dispose() disposes it, so it also has to run again after that.
        compositeDisposable = CompositeDisposable()
    }

    protected fun setDimensionsListener(listener: AvailableEditDimensions) {
        dimensionsListener = listener
    }

    /**
     * Lets a subclass set the id without loading anything; it changes the title and whether `save`
     * adds or edits.
     */
    protected fun setRosterId(rosterId : Int) {
        this.rosterId = rosterId
    }
    companion object {}

    init {
        // Only the `profileService` of the passed repositories is kept as the registry.
        this.dimensionsManager = dimensionsManager.profileService
        calroVioModels = ArrayList()
        rosterId = -1
        selectedDateField = -1
    }
}
