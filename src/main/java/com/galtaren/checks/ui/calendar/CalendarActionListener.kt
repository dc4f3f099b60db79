/*
 * Declares the three calendar navigation actions and the callback that receives one of them.
 */
package com.galtaren.checks.ui.calendar

interface CalendarActionListener {
    enum class CalendarAction {
        PREVIOUS_MONTH, NEXT_MONTH, OPEN_CURRENT_MONTH
    }

    fun onCalendarAction(action: CalendarAction)
}
