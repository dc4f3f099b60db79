/*
 * Holds availability flags and lists that Gson reads from JSON, each property bound to the key
 * named in its SerializedName annotation.
 */
package com.galtaren.checks.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON leaves its property null.
 */
data class AvailabilityFieldsResponse(
  @SerializedName("HasFullDay")
  var hasFullDay: Boolean?,
  @SerializedName("HasTime")
  var hasTime: Boolean?,
  @SerializedName("HasTimeslot")
  var hasTimeSlot: Boolean?,
  @SerializedName("HasFixedTimeslot")
  var hasFixedTimeSlot: Boolean?,
  @SerializedName("TimeIDs")
  var timeIdList: List<Int>?,
  @SerializedName("FixedTimeslots")
  var fixedTimeSlotsList: List<FixedTimeSlotModel>?
)
