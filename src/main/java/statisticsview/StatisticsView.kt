package statisticsview

import mvp.BaseView
import colleague.ColleagueRoster
import java.util.Date

/**
 * Screen callbacks; the loading indicator has separate show and hide calls.
 */
interface StatisticsView : BaseView {
    fun showDateTitle(title: String)
    fun setFilterApplied(applied: Boolean)
    fun hideLoading()
    fun showLoading()
    fun showRosters(rosters: List<ColleagueRoster>)
    fun returnDate(date: Date)
}
