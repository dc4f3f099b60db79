/*
 * Request body for a holiday from StartDate to EndDate; every field except comment is non-null in
 * Kotlin, and appUserId is a String here.
 */
package com.galtaren.checks.data.remote.request.holiday

import com.google.gson.annotations.SerializedName

import java.util.Date

data class PeriodHolidayRequest(
    @SerializedName("StartDate") val startDate: Date,
    @SerializedName("EndDate") val endDate: Date,
    @SerializedName("TimeItemID") val timeItemId: Int,
    @SerializedName("AppUserID") val appUserId: String,
    @SerializedName("Comment") val comment: String?,
)
