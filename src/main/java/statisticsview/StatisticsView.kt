package statisticsview

import mvp.BaseView
import colleague.ColleagueRoster
import java.util.Date

/**
 * Screen callbacks; the empty state has separate show and hide calls.
 */
interface StatisticsView : BaseView {
    fun showError(message: String)
    fun setRefreshing(refreshing: Boolean)
    fun showEmptyState()
    fun hideEmptyState()
    fun showStatistics(statisticsListItemList: List<ColleagueRoster>)
    fun setDate(date: Date)
}
