/*
 * Sends an app-user ID, a roster ID and a comment as one Gson JSON body, each nullable but
 * required by the constructor.
 */
package com.galtaren.checks.data.remote.request.roster

import com.google.gson.annotations.SerializedName

data class RosterDeleteRequest(
    @SerializedName("AppUserID")
    val appUserId: Int?,
    @SerializedName("RosterID")
    val rosterId: Int?,
    @SerializedName("Comment")
    val comment: String?
)
