/*
 * Holds the parts of a roster change that Gson maps to JSON, with each property tied by
 * @SerializedName to the key the server expects. The class is open, and every property is a
 * nullable var that defaults to null, so callers or subclasses can set only the parts a given
 * change uses.
 */
package com.galtaren.checks.data.remote.request.roster

import com.google.gson.annotations.SerializedName
import com.galtaren.checks.data.model.edit.CommentItemModel
import com.galtaren.checks.data.model.edit.CommentModel
import com.galtaren.checks.data.model.edit.GarveMexItemModel
import com.galtaren.checks.data.model.edit.TimeslotModel

/**
 * Every argument has a default, so an instance can be built empty and filled in afterwards.
 */
open class BaseRosterChangeRequest(
    @SerializedName("AppUserID")
    var appUserId: Int? = null,

    @SerializedName("Time")
    var time: GarveMexItemModel? = null,

    @SerializedName("Task")
    var task: GarveMexItemModel? = null,

    @SerializedName("Location")
    var location: GarveMexItemModel? = null,

    @SerializedName("TimeItem")
    var timeItem: GarveMexItemModel? = null,

    @SerializedName("Status")
    var status: GarveMexItemModel? = null,

    @SerializedName("Project")
    var project: GarveMexItemModel? = null,

    @SerializedName("RemainingTimeItem")
    var remainingTimeItem: GarveMexItemModel? = null,

    @SerializedName("Timeslot")
    var timeslot: TimeslotModel? = null,

    @SerializedName("RosterComment")
    var rosterComment: CommentModel? = null,

    @SerializedName("CommentItems")
    var commentItem: CommentItemModel? = null,

    @SerializedName("Comment")
    var comment: String? = null
)
