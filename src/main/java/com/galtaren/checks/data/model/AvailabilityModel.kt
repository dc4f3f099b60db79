/*
 * Availability record that Gson fills from JSON keys such as StartDateTime and EndDateTime; a
 * missing key leaves the default, which is zero for id and null otherwise.
 */
package com.galtaren.checks.data.model

import com.google.gson.annotations.SerializedName

import java.util.Date

data class AvailabilityModel(

    @field:SerializedName("ID")
    var id: Int = 0,

    @field:SerializedName("EndDateTime")
    var endDate: Date? = null,

    @field:SerializedName("StartDateTime")
    var startDate: Date? = null,

    @field:SerializedName("PlacementDate")
    var placementDate: Date? = null,

    @field:SerializedName("IsEditable")
    var isEditable: Boolean? = null,

    @field:SerializedName("TimeID")
    var timeId: Int? = null

)
