/*
 * Carries the updateRosters flag parsed from an activity result; it is false unless set.
 */
package com.galtaren.checks.ui.calendar

data class GarveMexActivityResult(
    val updateRosters: Boolean = false
)
