package com.galtaren.checks.ui.calendar

import app.roster3.CalendarDay
import colleague.ColleagueRoster
import mvp.BaseView
import app.comments.Roster
import app.util.DatePickerFragment
import java.util.Date

/**
 * Also receives date picker callbacks, because it extends DatePickerFragment.DatePickerListener.
 */
interface CalendarView : BaseView, DatePickerFragment.DatePickerListener {

    fun setTitle2(title: String)

    fun showRosterList(rosters: List<Roster>)

    fun showRosters(rosters: List<ColleagueRoster>)

    fun setShowTimeItem(showTimeItem: Boolean)

    fun setShowPersonDetails(showDetails: Boolean)

    fun onStart2()

    fun showSelectedDate(date: Date)

    fun showDatePicker(date: Date)

    fun onStop()

    /**
     * The presenter calls this twice per reloadMonth: once with the raw entries, then again after
     * the descriptions load.
     */
    fun showMonthlyItems(monthlyItems: List<CalendarDay>)

    fun showColleagueNames(colleagueNames: Array<String>)

    fun showFirstTimeTour()

    fun onExchangeableRostersLoaded()

    fun openNotificationRoster()

}
