/*
 * Per-date calendar summary read with Gson: roster addability and whether requests or colleagues
 * exist; each flag reads as false when absent.
 */
package com.galtaren.checks.data.model

import com.google.gson.annotations.SerializedName

import java.util.Date

data class CalendarDescriptionModel(
    @field:SerializedName("Date") val date: Date?,
    @field:SerializedName("IsRosterAddable") val isRosterAddable: Boolean = false,
    @field:SerializedName("HasRequests") val hasRequests: Boolean = false,
    @field:SerializedName("HasColleagues") val hasColleagues: Boolean = false,
)
