/*
 * Weekly calendar entry holding a date, that date's colleague rosters, and two flags that the
 * CalendarItem setters overwrite in place. Because these are data-class vars, changing them also
 * changes equality and hashCode.
 */
package app.roster3

import colleague.ColleagueRoster
import java.util.Date

data class WeeklyCalendarItem(
    val date: Date,
    var showAddRoster: Boolean,
    var isColleagueRosterAvailable: Boolean,
    var rosterList: List<ColleagueRoster>?
) : CalendarItem {

    override fun itemDate(): Date = date

    override fun updateShowAddRoster(showAddRoster: Boolean) {
        this.showAddRoster = showAddRoster
    }

    override fun updateColleagueRosterAvailable(colleagueRosterAvailable: Boolean) {
        this.isColleagueRosterAvailable = colleagueRosterAvailable
    }
}
