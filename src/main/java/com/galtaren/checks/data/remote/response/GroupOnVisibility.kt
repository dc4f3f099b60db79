/*
 * Gson reads four grouping flags, for task, time, location and project, from the JSON keys named
 * in the annotations.
 */
package com.galtaren.checks.data.remote.response

import com.google.gson.annotations.SerializedName

data class GroupOnVisibility(
  @SerializedName("GroupOnTask")
  val groupOnTask: Boolean,
  @SerializedName("GroupOnTime")
  val groupOnTime: Boolean,
  @SerializedName("GroupOnLocation")
  val groupOnLocation: Boolean,
  @SerializedName("GroupOnProject")
  val groupOnProject: Boolean
)
