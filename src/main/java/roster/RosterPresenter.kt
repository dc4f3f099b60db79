/*
 * Loads the roster entries for one selected day and turns them into a flat list of rows for a
 * StatisticsView, optionally split into titled sections. setDate and the day steps move
 * selectedDate and start a fresh load. Each load cancels the one before it, shows loading until
 * the request ends, and on success builds the rows from the grouping stored in settings. detach
 * clears the view and disposes every subscription.
 */
package roster

import com.galtaren.Checks.R
import com.galtaren.checks.data.remote.callback.CallbackWrapper
import com.galtaren.checks.domain.model.filter.GroupingType
import app.dimensions.ItemUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import javax.inject.Inject
import colleague.ColleagueRoster
import colleague.RosterItem
import colleague.ColleagueRosterHeader as SectionHeaderItem
import app.comments.Roster as TimeRoster
import app.prefs.SettingsStore
import app.data.repository.RosterRepository
import statisticsview.StatisticsView
import app.util.DateUtils

class RosterPresenter @Inject constructor(
  private val rosterRepository: RosterRepository,
  private val localPersistentStorage: SettingsStore,
  private val dateHelper: DateUtils
) {

  private var view: StatisticsView? = null
  /**
   * Null until setDate or a day step; returnSelectedDate then falls back to the current time.
   */
  private var selectedDate: Date? = null

  /**
   * Holds every load's subscription so that detach can end them all. Once it is disposed, anything
   * added later is disposed at once, so loads started after detach never deliver.
   */
  private val disposables = CompositeDisposable()
  /**
   * The latest load alone, kept so the next load can cancel it.
   */
  private var loadDisposable: Disposable? = null

  fun attach(view: StatisticsView) {
    this.view = view
  }

  fun detach() {
    view = null
    disposables.dispose()
  }

  fun returnSelectedDate() {
    view?.returnDate(selectedDate ?: Date())
  }

  fun setDate(date: Date) {
    this.selectedDate = date
    loadRoster()
  }

  private fun loadRoster() {
    // Cancelling the earlier request keeps a slower response for a previous day from replacing the
    // rows of the day now selected.
    loadDisposable?.dispose()
    view?.showLoading()

    val callback = rosterRepository.getCollegueRosters(
      startDate = DateUtils.startOfDayDate(selectedDate),
      endDate = DateUtils.endOfDayDate(selectedDate)
    )
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doFinally {
        // doFinally also runs on error and on dispose, so a cancelled load still hides its loading
        // indicator.
        view?.hideLoading()
      }
      .subscribeWith(object : CallbackWrapper<List<TimeRoster>>(view) {
        override fun onSuccess(timeTrackers: List<TimeRoster>) {
          buildItems(timeTrackers)
        }
      })

    loadDisposable = callback
    disposables.add(callback)
  }

  private fun buildItems(timeTrackers: List<TimeRoster>) {
    val groupingType = localPersistentStorage.groupingType
    val options = mutableListOf<ColleagueRoster>()

    // Every grouping keeps groupBy's first-seen order inside a group and orders groups with
    // ItemUnit.sortComparator. For LOCATION, A at X, B with no location and C at X give group X: a
    // header with X's name, then A and C. They also give a null group holding B alone, because a
    // null key or a null name adds no header.
    when (groupingType) {
      GroupingType.NO_GROUPING -> {
        timeTrackers.forEach { tracker ->
          options.add(RosterItem(tracker))
        }
      }

      GroupingType.LOCATION -> {
        timeTrackers
          .groupBy { it.location }
          .toSortedMap(ItemUnit.sortComparator)
          .forEach { (location, trackers) ->
            location?.name?.let { options.add(SectionHeaderItem(it)) }
            val trackerItems = trackers.map { tracker -> RosterItem(tracker) }
            options.addAll(trackerItems)
          }
      }

      GroupingType.TIME -> {
        timeTrackers
          .groupBy { it.timeRange }
          .toSortedMap(ItemUnit.sortComparator)
          .forEach { (timeRange, trackers) ->
            timeRange?.name?.let { options.add(SectionHeaderItem(it)) }
            val trackerItems = trackers.map { tracker -> RosterItem(tracker) }
            options.addAll(trackerItems)
          }
      }

      GroupingType.PROJECT -> {
        timeTrackers
          .groupBy { it.project }
          .toSortedMap(ItemUnit.sortComparator)
          .forEach { (project, trackers) ->
            project?.name?.let { options.add(SectionHeaderItem(it)) }
            val trackerItems = trackers.map { tracker -> RosterItem(tracker) }
            options.addAll(trackerItems)
          }
      }

      GroupingType.TASK -> {
        timeTrackers
          .groupBy { it.task }
          .toSortedMap(ItemUnit.sortComparator)
          .forEach { (task, trackers) ->
            task?.name?.let { options.add(SectionHeaderItem(it)) }
            val trackerItems = trackers.map { tracker -> RosterItem(tracker) }
            options.addAll(trackerItems)
          }
      }

    }
    view?.showRosters(options)
  }

  private fun showDate() {
    val date = dateHelper.formatWithResource(selectedDate, R.string.format_eeee_mmm_dd_yyyy)
    view?.showDateTitle(date)
  }

  fun updateFilterStatus() {
    // Filters count as applied when any value is non-empty. An empty map, or values that are all
    // empty, gives false.
    val isAnyFilterSet = localPersistentStorage.selectedFilterOptions.values.any {
      it.isNotEmpty()
    }
    view?.setFilterApplied(isAnyFilterSet)
  }

  fun nextDate() {
    // The title is refreshed before the new load starts, so it shows the new day while that day's
    // rosters are still loading.
    selectedDate = dateHelper.getNextDay2(selectedDate)
    showDate()
    loadRoster()
  }

  fun previousDate() {
    selectedDate = dateHelper.getPreviousDay2(selectedDate)
    showDate()
    loadRoster()
  }

}
