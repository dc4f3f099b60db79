/*
 * Supplies the calendar entries for a date, plus column names.
 */
package app.monthlycalendar

import app.roster3.CalendarDay
import java.util.Date

interface ScheduleProvider {
    fun getEntriesForDate(date: Date): List<CalendarDay>
    fun getColumnNames(): Array<String>
}
