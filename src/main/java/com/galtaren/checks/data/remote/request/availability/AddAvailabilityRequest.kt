/*
 * Holds the fields for adding an availability entry as a Gson-mapped request body. Each field is a
 * mutable, nullable property that starts from an optional constructor argument, and each argument
 * defaults to null.
 */
package com.galtaren.checks.data.remote.request.availability

import com.google.gson.annotations.SerializedName

import java.util.Date

class AddAvailabilityRequest(
        startDate: Date? = null,
        endDate: Date? = null,
        repeatMode: String? = null,
        contentType: String? = null,
        startTimeInMin: Long? = null,
        length: Long? = null,
        userId: Int? = null,
        timeId: Int? = null
) {
    @SerializedName("StartDate")
    var startDate: Date? = startDate

    @SerializedName("EndDate")
    var endDate: Date? = endDate

    @SerializedName("RepeatMode")
    var repeatMode: String? = repeatMode

    @SerializedName("ContentType")
    var contentType: String? = contentType

    /**
     * The Kotlin name is shortened, while the JSON key spells out StartTimeInMinutes; renaming the
     * property does not change the wire name.
     */
    @SerializedName("StartTimeInMinutes")
    var startTimeInMin: Long? = startTimeInMin

    @SerializedName("Length")
    var length: Long? = length

    @SerializedName("AppUserID")
    var userId: Int? = userId

    @SerializedName("TimeID")
    var timeId: Int? = timeId
}
