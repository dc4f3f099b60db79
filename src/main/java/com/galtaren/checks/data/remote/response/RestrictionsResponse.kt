/*
 * Carries the restriction settings from a response: filter and grouping visibility objects plus
 * permitted time, task and location ID lists, each left null when absent.
 */
package com.galtaren.checks.data.remote.response

import com.google.gson.annotations.SerializedName

data class RestrictionsResponse(
    @SerializedName("FilterVisibility")
    val filterVisibility: FilterVisibility ? = null,
    @SerializedName("PermittedTimeIDs")
    val permittedTimeIdList: List<Int> ?= null,
    @SerializedName("PermittedTaskIDs")
    val permittedTaskIdList: List<Int> ? = null,
    @SerializedName("PermittedLocationIDs")
    val permittedLocationIdList: List<Int> ? = null,
    @SerializedName("GroupOnVisibility")
    val groupOnVisibility: GroupOnVisibility ? = null
)
