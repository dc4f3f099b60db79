/*
 * Display options for roster rows; by default only person details are shown.
 */
package com.galtaren.checks.ui.calendar

data class RosterViewConfiguration(
    val showPersonDetails: Boolean = true,
    val showPersonNameTitle: Boolean = false,
    val showTimeItem: Boolean = false,
    val includeExtraFieldsBadge: Boolean = false
)
