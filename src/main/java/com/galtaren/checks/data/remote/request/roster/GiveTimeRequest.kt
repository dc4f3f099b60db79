/*
 * Gson serializes this into one JSON body holding roster, person and app-user IDs, a start and end
 * time, an agreement flag and a comment. Every field is nullable but still has to be passed to the
 * constructor.
 */
package com.galtaren.checks.data.remote.request.roster

import com.google.gson.annotations.SerializedName
import java.util.Date

data class GiveTimeRequest(
    @SerializedName("RosterID")
    val rosterId: Int?,
    @SerializedName("PersonID")
    val personId: Int?,
    @SerializedName("AppUserID")
    val userId: Int?,
    @SerializedName("StartDateTime")
    val startDate: Date?,
    @SerializedName("EndDateTime")
    val endDate: Date?,
    @SerializedName("IsPersonAgreed")
    val isPersonAgree: Boolean?,
    @SerializedName("Comment")
    val comment: String?
)
