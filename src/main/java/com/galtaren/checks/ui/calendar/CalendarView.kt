/*
 * Lists what CalendarPresenter can tell the calendar screen to show: the title, month grid,
 * weekday names, day rosters, button visibility, refresh state, date picker and one-off prompts.
 * By extending DatePresenterView and DatePickerListener, the same screen also serves as a date
 * presenter view and as the date picker's listener.
 */
package com.galtaren.checks.ui.calendar

import app.roster3.CalendarDay
import colleague.ColleagueRoster
import mvp.DatePresenterView
import app.comments.Roster
import app.util.DatePickerFragment
import java.util.Date

interface CalendarView : DatePresenterView, DatePickerFragment.DatePickerListener {

    fun showTitle(title: String)

    fun showRosterList(rosters: List<Roster>)

    fun showRosters(rosters: List<ColleagueRoster>)

    fun setColleagueRosterButtonVisible(visible: Boolean)

    fun setAddRosterButtonVisible(visible: Boolean)

    fun onRefresh()

    fun showSelectedDate(date: Date)

    fun showDatePicker(date: Date)

    fun stopRefreshing()

    fun showMonthlyItems(monthlyItems: List<CalendarDay>?)

    fun showWeekdayNames(weekdayNames: Array<String>)

    fun showFirstTimeTour()

    fun onExchangeableRostersLoaded()

    fun openNotificationRoster()

}
