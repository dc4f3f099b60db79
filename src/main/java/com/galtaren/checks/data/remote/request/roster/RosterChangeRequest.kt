/*
 * Names one roster entry and one app user for Gson, and unlike the sibling requests both IDs are
 * non-null.
 */
package com.galtaren.checks.data.remote.request.roster

import com.google.gson.annotations.SerializedName

data class RosterChangeRequest(
    @SerializedName("RosterID")
    val rosterId: Int,
    @SerializedName("AppUserId")
    val appUserId: Int
)
