/*
 * Pairs a date with a flag telling whether the worked hours for that date can be edited.
 */
package com.galtaren.checks.data.remote.response

import com.google.gson.annotations.SerializedName

import java.util.Date

data class RealizedRosterHoursDescriptionResponse(
  @SerializedName("Date")
  val date: Date,
  @SerializedName("IsWorkedHoursEditable")
  val isWorkingHoursEditable: Boolean
)
