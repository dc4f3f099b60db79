/*
 * Pairs an app-user ID with a date as a Gson JSON body, and both may be null.
 */
package com.galtaren.checks.data.remote.request.roster

import com.google.gson.annotations.SerializedName
import java.util.Date

data class RosterAddAvailabilityRequest(
    @SerializedName("AppUserID")
    val userId: Int?,
    @SerializedName("Date")
    val rosterDate: Date?
)
