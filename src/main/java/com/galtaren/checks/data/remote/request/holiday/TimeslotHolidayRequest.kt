/*
 * Has the same shape as PeriodHolidayRequest, but the dates are sent under StartDateTime and
 * EndDateTime, so the Kotlin names differ from the JSON keys.
 */
package com.galtaren.checks.data.remote.request.holiday

import com.google.gson.annotations.SerializedName

import java.util.Date

data class TimeslotHolidayRequest(
    @SerializedName("StartDateTime") val startDate: Date,
    @SerializedName("EndDateTime") val endDate: Date,
    @SerializedName("TimeItemID") val timeItemId: Int,
    @SerializedName("AppUserID") val appUserId: String,
    @SerializedName("Comment") val comment: String?,
)
