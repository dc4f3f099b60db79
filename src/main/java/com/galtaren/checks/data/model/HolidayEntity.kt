/*
 * Holds a holiday period's start and end dates, an editable comment and a time item ID.
 */
package com.galtaren.checks.data.model

import java.util.Date

data class HolidayEntity(
    val startDate: Date,
    val endDate: Date,
    var comment: String?,
    val timeItemId: Int
)
