package app.calendar

import mvp.DatePresenterView
import colleague.ColleagueRoster
import app.roster3.WeeklyCalendarItem

interface CalendarView : DatePresenterView {
    fun showRosterErrors(list: List<ColleagueRoster>)
    fun onRostersAccepted()
    fun showWeekLabel(weekLabel: String)
    /**
     * The presenter calls this before each week load and stopRefreshing after the load ends.
     */
    fun onRefresh()
    fun stopRefreshing()
    fun hideProgress()
    fun setAcceptShiftsBarVisibility(visibility: Int)
    fun showProgress()
    fun onRosterExchanged()
    fun showRosters(rosters: List<WeeklyCalendarItem>)
}
