/*
 * Request body with a user ID and a date range; the Gson instance's date settings decide how the
 * Date values are written.
 */
package com.galtaren.checks.data.remote.request

import com.google.gson.annotations.SerializedName
import java.util.Date

data class CalendarDescriptionRequest(
    @SerializedName("AppUserID")
    val appUserId: Int?,
    @SerializedName("StartDate")
    val startDate: Date?,
    @SerializedName("EndDate")
    val endDate: Date?
)
