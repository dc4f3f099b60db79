/*
 * Loads one month of statistics for the current user from the API and turns them into a sectioned
 * list and an hours summary for the view. onCreate picks the starting date from the "CurrentDate"
 * extra, or else the current UTC date. start and the month-navigation methods update the title and
 * call loadStatistics, which cancels any running request, empties the shared statistics list and
 * fetches the month on the io scheduler. On success the results are appended to that list, and
 * buildItems and updateHours both read it through getListByType.
 */
package com.galtaren.checks.ui.statistics

import android.os.Bundle
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import com.galtaren.checks.data.model.StatisticsModel
import com.galtaren.checks.data.model.StatisticsType
import com.galtaren.checks.data.remote.api.ChecksApiService
import com.galtaren.checks.data.remote.callback.CallbackWrapperResource
import com.galtaren.checks.data.remote.request.DateRequest
import com.galtaren.checks.ui.base.DashboardPresenter
import features.DataRepository
import app.statistics.StatisticsContent
import app.statistics.StatisticsHeader
import app.statistics.StatisticsItem
import java.util.ArrayList
import java.util.Date
import javax.inject.Inject
import io.reactivex.android.schedulers.AndroidSchedulers
import app.prefs.SettingsPrefs
import app.data.repository.LocalUserDataSource
import app.util.DateUtils

class StatisticsPresenter @Inject constructor(
    private val apiService: ChecksApiService,
    private val dateHelper: DateUtils,
    settingsPrefs: SettingsPrefs?,
    localUserDataSource: LocalUserDataSource?,
    dataRepository: DataRepository?,
) : DashboardPresenter<StatisticsView?>(settingsPrefs, localUserDataSource, dataRepository) {
    private var statistics: MutableList<StatisticsModel> = ArrayList<StatisticsModel>()
    private var statisticsRequest: Disposable? = null

    /**
     * Returns a new list holding the entries whose type equals the given one, in the order they
     * sit in statistics; a null type matches only entries whose type is null.
     */
    private fun getListByType(type: StatisticsType?): MutableList<StatisticsModel> {
        val models = ArrayList<StatisticsModel>()
        for (s in statistics) {
            if (s.statisticsType == type) {
                models.add(s)
            }
        }
        return models
    }

    private fun updateTitle() {
        // "%tB" gives the full month name in the helper's locale, and the next line appends the
        // year to it, so the title reads as the month name followed by a space and the year.
        val tempStr = String.format(dateHelper.locale, "%tB", dateHelper.toCalendar(currentDate))
        view?.showMonthTitle(String.format("%s %d", tempStr, dateHelper.getYear(currentDate)))
    }

    override fun reloadDashboard() {
        super.reloadDashboard()
        loadStatistics()
    }

    /**
     * Only the first PlannedHours entry and the first ContractHours entry are used, each converted
     * with toInt; a type with no entry stays 0.
     */
    private fun updateHours() {
        var plannedHours = 0
        var contractHours = 0
        if (getListByType(StatisticsType.PlannedHours).size > 0) {
            plannedHours = getListByType(StatisticsType.PlannedHours).get(0).amount.toInt()
        }

        if (getListByType(StatisticsType.ContractHours).size > 0) {
            contractHours = getListByType(StatisticsType.ContractHours).get(0).amount.toInt()
        }

        view?.showHours(plannedHours, contractHours, dateHelper)
    }

    private fun loadStatistics() {
        // Cleared before the request is sent, because onSuccess appends, so entries from the month
        // shown before don't mix in. A request still running for that month is disposed first.
        statisticsRequest?.dispose()
        statistics.clear()
        view?.showProgress()

        val request = DateRequest()
        request.setAppUserID(dataManager.userId.toString())
        request.setDate(currentDate)

        // The Disposable is kept both in disposables and in statisticsRequest, so the next
        // loadStatistics can cancel this request on its own. doFinally hides the progress after
        // success, error or disposal.
        disposables.add(apiService.getStatistics(request)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doFinally({ view?.hideProgress() })
            .subscribeWith(object : CallbackWrapperResource<List<StatisticsModel>>(view) {
                override fun onSuccess(data: List<StatisticsModel>?) {
                    // A null body adds nothing, but the list is still rebuilt, so the view shows
                    // empty sections and zero hours.
                    if (data != null) {
                        statistics.addAll(data)
                    }

                    buildItems()
                    updateHours()
                }
            }).also { statisticsRequest = it }
        )
    }

    /**
     * For Task, Time and Location in that order, adds a header holding the sum of that type's
     * amounts, then one content row per entry. For example, Task entries with amounts 2 and 3 give
     * a header total of 5 followed by two rows. A type with no entries still gets a header with
     * total 0.
     */
    fun buildItems() {
        val items: MutableList<StatisticsItem?> = ArrayList<StatisticsItem?>()
        for (type in listOf(
            StatisticsType.Task,
            StatisticsType.Time,
            StatisticsType.Location
        )) {
            val listItems = getListByType(type)
            var total = 0
            for (item in listItems) {
                total += item.amount.toInt()
            }
            val header = StatisticsHeader(type.nameResIdByType, total, type.iconByType)
            val contentItems = listItems.map {
                StatisticsContent(it.name, type.defaultTitleResIdByType, it.amount.toInt())
            }
            items.add(header)
            items.addAll(contentItems)
        }
        view?.showStatistics(items)
    }

    fun showPreviousMonth() {
        currentDate = dateHelper.getFirstDayOfPreviousMonth(currentDate)
        updateTitle()
        loadStatistics()
    }

    fun showNextMonth() {
        currentDate = dateHelper.getFirstDayOfNextMonth(currentDate)
        updateTitle()
        loadStatistics()
    }

    public override fun onCreate(extras: Bundle?) {
        super.onCreate(extras)

        // The date passed in the extras wins whenever the key is present; otherwise the month
        // shown is the one containing the current UTC time.
        currentDate = if (extras?.containsKey("CurrentDate") == true)
            extras.getSerializable("CurrentDate") as Date?
        else
            DateUtils.newUtcCalendar().time
    }

    override fun start() {
        super.start()
        loadStatistics()
        updateTitle()
    }
}
