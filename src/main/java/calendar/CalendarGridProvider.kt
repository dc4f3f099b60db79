package calendar

import app.monthlycalendar.ScheduleProvider
import app.prefs.SettingsPrefs
import app.roster3.CalendarDay
import app.util.DateUtils
import features.DataRepository
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class CalendarGridProvider @Inject constructor(private val settingManager: DataRepository, private val userSessionPreferenceStorage: SettingsPrefs) : ScheduleProvider {

    override fun getEntriesForDate(date: Date): List<CalendarDay> {
        val days = mutableListOf<CalendarDay>()
        // Six weeks of seven days covers any month at any start offset: at most 6 leading cells
        // plus 31 days is 37, below 42.
        val monthLength = 42
        val cal = DateUtils.newUtcCalendar()
        // The returned value is used as the Calendar first-day-of-week constant, 1 for Sunday
        // through 7 for Saturday.
        val firstDayOfWeek = settingManager.getFirstDayOfWeek()
        cal.time = date
        cal[Calendar.DAY_OF_MONTH] = 1
        cal.firstDayOfWeek = firstDayOfWeek
        val cyear = cal.get(Calendar.YEAR)
        val cmonth = cal.get(Calendar.MONTH)
        val firstDay = cal.get(Calendar.DAY_OF_WEEK)
        val daysMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        // Determine where the first day goes
        val startOffset = if (firstDay == firstDayOfWeek) {
            0
        } else if (firstDay < firstDayOfWeek) {
            7 - (firstDayOfWeek - firstDay)
        } else {
            firstDay - firstDayOfWeek
        }
        val cells: Array<CalendarDay?> = arrayOfNulls(monthLength)
        cells.fill(null)
        // Fill in current month of days
        var day = 1
        for (i in startOffset until startOffset + daysMonth) {
            cells[i] = CalendarDay(cyear, cmonth, day)
            day++
        }
        // Label last days of previous month, if any
        val c = DateUtils.newUtcCalendar()
        c[Calendar.YEAR] = cyear
        c[Calendar.DAY_OF_MONTH] = 1
        var psmonth = cmonth - 1
        if (psmonth < 0) {
            c[Calendar.YEAR] = cyear - 1
            psmonth = 11
        }
        c[Calendar.MONTH] = psmonth
        // The year is already rolled back for January, so December's 31 days are counted.
        var dp = c.getActualMaximum(Calendar.DAY_OF_MONTH)
        for (i in startOffset - 1 downTo 0) {
            cells[i] = CalendarDay(if (psmonth == 11) cyear - 1 else cyear, psmonth, dp)
            dp--
        }
        // Label first days of next month, if any
        var nmonth = cmonth + 1
        if (nmonth > 11) {
            c[Calendar.YEAR] = cyear + 1
            nmonth = 0
        }
        c[Calendar.MONTH] = nmonth
        day = 1
        for (i in startOffset + daysMonth until monthLength) {
            cells[i] = CalendarDay(if (nmonth == 0) cyear + 1 else cyear, nmonth, day)
            day++
        }
        days.clear()
        // Every index from 0 to 41 is written above, so the list always holds 42 days.
        days.addAll(cells.filterNotNull())
        return days
    }

    override fun getColumnNames(): Array<String> {
        val locale = userSessionPreferenceStorage.locale
        // shortWeekdays has an empty entry at index 0 and Sunday at 1; subtracting 1 gives the
        // rotation, so Monday (2) rotates once and leads.
        return rotateWeekdays(DateFormatSymbols(locale).shortWeekdays, settingManager.getFirstDayOfWeek() - 1)
    }

    /**
     * Rotates the weekday names to the left by [daysCount] days.
     *
     * For example, with a [daysCount] of 2, [1,2,3,4,5,6,7] moves [1,2] to the end and becomes [3,4,5,6,7,1,2].
     *
     * @param weekday array of weekday names starting on Sunday ([0] is ignored)
     * @param daysCount number of days to move; zero or negative values leave the order unchanged
     * @return a modified array of weekday names starting on given [daysCount]th day
     */
    private fun rotateWeekdays(weekday: Array<String>, daysCount: Int): Array<String> {
        val tempResult = Array(7) { "" }
        System.arraycopy(weekday, 1, tempResult, 0, 7) // Ignore the empty name
        var count = daysCount % 7
        while (count-- > 0) {
            val sun = tempResult[0]
            for (pos in 1 until 7) {
                tempResult[pos - 1] = tempResult[pos]
            }
            tempResult[6] = sun
        }
        return tempResult
    }
}
