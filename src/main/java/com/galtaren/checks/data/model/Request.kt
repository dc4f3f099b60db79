package com.galtaren.checks.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
@property id ID запроса
@property taskID ID типа запроса
@property locationID ID места
@property placementDate Дата размещения запроса
@property startDateTime Дата смены
@property endDateTime Дата смены
@property comment Комментарий к заявке
 */

data class Request(
    @SerializedName("ID") val id: Int?,
    @SerializedName("PlacementDate") val placementDate: Date?,
    @SerializedName("StartDateTime") val startDateTime: Date?,
    @SerializedName("EndDateTime") val endDateTime: Date?,
    @SerializedName("TimeID") val timeID: Int?,
    @SerializedName("TaskID") val taskID: Int?,
    @SerializedName("LocationID") val locationID: Int?,
    @SerializedName("RosterComment") var rosterComment: String?,
    @SerializedName("AppUserID") var appUserID: Int?,
    @SerializedName("CommentItemIDs") var commentItemIDs: List<Int>?,
    @SerializedName("Comment") var comment: String?
) : Serializable
