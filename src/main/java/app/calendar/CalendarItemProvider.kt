package app.calendar

import app.comments.Roster
import app.roster3.WeeklyCalendarItem
import java.util.Date

/**
 * Provides calendar items for a week based on roster data.
 */
interface CalendarItemProvider {
    /**
     * Build a list of [WeeklyCalendarItem] for the week starting at [weekStart].
     */
    fun buildItems(weekStart: Date, rosters: List<Roster>): List<WeeklyCalendarItem>
}
