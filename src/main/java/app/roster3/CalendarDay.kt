/*
 * A value for one day of the grid, built from year, month and day only. Copies and equality
 * therefore ignore the two flags, which the update methods set later.
 */
package app.roster3

import app.util.DateUtils
import java.util.Date

/**
 * One cell of the month grid (month is zero-based). Equal by year, month and day; the flags come
 * from the calendar description of that day.
 */
data class CalendarDay(val year: Int, val month: Int, val day: Int) : CalendarItem {
    /** Colleague rosters exist on this day. */
    var hasColleagueRosters = false
    /** A shift can be added on this day. */
    var canAddRoster = false

    val dayOfMonth get() = day
    val label get() = day.toString()

    /**
     * Compares the month only: a null other never counts as another month, and the same month
     * number in a different year counts as the same month.
     */
    fun isOtherMonth(other: CalendarDay?) = other != null && month != other.month

    /**
     * clear() zeroes every field first, so the result is midnight UTC of that day with no time of
     * day left over from now.
     */
    override fun itemDate(): Date = DateUtils.newUtcCalendar().apply { clear(); set(year, month, day) }.time

    override fun updateShowAddRoster(showAddRoster: Boolean) {
        canAddRoster = showAddRoster
    }

    override fun updateColleagueRosterAvailable(colleagueRosterAvailable: Boolean) {
        hasColleagueRosters = colleagueRosterAvailable
    }
}
