/*
 * Gson request body whose properties map to PascalCase JSON keys, and only appUserID is non-null.
 * With Gson's default settings, null fields are left out of the JSON. The date and time values are
 * passed as ready-made strings, so the caller sets their format.
 */
package com.galtaren.checks.data.remote.request

import com.google.gson.annotations.SerializedName

data class BraveVanRequest(
    @SerializedName("PlacementDate")
    val placementDate: String?,
    @SerializedName("StartDateTime")
    val startDateTime: String?,
    @SerializedName("EndDateTime")
    val endDateTime: String?,
    @SerializedName("TimeID")
    val timeID: Int?,
    @SerializedName("TaskID")
    val taskID: Int?,
    @SerializedName("LocationID")
    val locationID: Int?,
    @SerializedName("RosterComment")
    val rosterComment: String?,
    @SerializedName("CommentItemIDs")
    val commentItemIDs: List<Int>?,
    @SerializedName("Comment")
    val comment: String?,
    @SerializedName("AppUserID")
    val appUserID: Int
)
