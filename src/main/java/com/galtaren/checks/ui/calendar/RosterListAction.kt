/*
 * Names the two actions a roster row can report through the adapter's action listener.
 */
package com.galtaren.checks.ui.calendar

enum class RosterListAction {
    SHOW_ROSTER_ACTION_LIST,
    ROSTER_SELECTED
}
