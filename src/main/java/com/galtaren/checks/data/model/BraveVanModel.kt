/*
 * Describes one van slot as Gson reads it from JSON, each property bound by @SerializedName to its
 * exact key, so renaming a Kotlin property leaves the JSON it matches unchanged. Linked task,
 * time, location, comment items and requesting people arrive only as integer ids.
 */
package com.galtaren.checks.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * All properties are nullable, so a key absent from the payload leaves that property null.
 */
data class BraveVanModel(
    @SerializedName("PlacementDate")
    val placementDate: Date?,
    @SerializedName("StartDateTime")
    val startDateTime: Date?,
    @SerializedName("EndDateTime")
    val endDateTime: Date?,
    @SerializedName("IsTimeslotVisible")
    val isTimeslotVisible: Boolean?,
    @SerializedName("TaskID")
    val taskID: Int?,
    @SerializedName("TimeID")
    val timeID: Int?,
    @SerializedName("LocationID")
    val locationID: Int?,
    @SerializedName("Comment")
    val comment: String?,
    @SerializedName("CommentItemIDs")
    val commentItemIDs: List<Int>?,
    @SerializedName("AvailableCount")
    val availableCount: Int?,
    @SerializedName("RequestsCount")
    val requestsCount: Int?,
    @SerializedName("IsRequested")
    val isRequested: Boolean?,
    @SerializedName("RequestedBy")
    val requestedBy: List<Int>?,
    @SerializedName("Shortage")
    val shortage: Int?,
    @SerializedName("Percentage")
    val percentage: Int?, //%
    @SerializedName("Request")
    val request: Request?
)
