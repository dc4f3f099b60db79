/*
 * Splits a roster list into seven consecutive day buckets starting at the start of the given
 * date's day, and wraps each bucket as a weekly calendar item with the add and colleague options
 * turned off.
 */
package roster.week

import app.calendar.CalendarItemProvider
import app.comments.Roster
import app.roster3.WeeklyCalendarItem
import app.util.DateUtils
import colleague.RosterItem
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class RosterWeekBuilder @Inject constructor(private val dateHelper: DateUtils) : CalendarItemProvider {

    override fun buildItems(startDate: Date, rosterList: List<Roster>): MutableList<WeeklyCalendarItem> {

        //get each day with roster items for it
        val calendar = DateUtils.startOfDayCalendar(startDate)

        val calendarItems = mutableListOf<WeeklyCalendarItem>()

        repeat (7) {
            val thisDay = calendar.time
            // Matches by comparing each roster's start of day to this day's start, so a roster at
            // 14:00 on the second day lands in the second bucket.
            val rosterItemsForDay = rosterList.filter { dateHelper.startOfDay(it.date) == thisDay }
            calendarItems.add( WeeklyCalendarItem(thisDay, showAddRoster = false, isColleagueRosterAvailable = false, rosterList = rosterItemsForDay.map { RosterItem(it) }))

            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        return calendarItems
    }
}
