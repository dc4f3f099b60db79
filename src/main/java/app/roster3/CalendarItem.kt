/*
 * Calendar entry contract: a date plus setters for two boolean flags.
 */
package app.roster3

import java.util.Date

interface CalendarItem {
    fun itemDate(): Date
    fun updateShowAddRoster(showAddRoster: Boolean)
    fun updateColleagueRosterAvailable(colleagueRosterAvailable: Boolean)
}
