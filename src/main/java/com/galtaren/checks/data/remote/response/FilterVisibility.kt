/*
 * Gson fills these three filter flags from the JSON keys named in their SerializedName
 * annotations.
 */
package com.galtaren.checks.data.remote.response

import com.google.gson.annotations.SerializedName

data class FilterVisibility(
  @SerializedName("ShowFilterTask")
  val showTask: Boolean,
  @SerializedName("ShowFilterTime")
  val showTime: Boolean,
  @SerializedName("ShowFilterLocation")
  val showLocation: Boolean
)
