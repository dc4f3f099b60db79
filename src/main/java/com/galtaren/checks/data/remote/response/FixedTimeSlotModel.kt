/*
 * Describes one fixed time slot read by Gson: an id, a name, and a start time and length, both in
 * minutes.
 */
package com.galtaren.checks.data.remote.response

import com.google.gson.annotations.SerializedName

data class FixedTimeSlotModel (
  @SerializedName("ID")
  var id: Int?,
  @SerializedName("Name")
  var name: String?,
  @SerializedName("StartTimeInMinutes")
  var startTimeInMin: Long?,
  @SerializedName("LengthInMinutes")
  var lengthInMin: Long?
)
