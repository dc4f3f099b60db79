/*
 * Holds the availability unit id and user id for a delete request; both are nullable and mapped to
 * Gson keys.
 */
package com.galtaren.checks.data.remote.request.availability

import com.google.gson.annotations.SerializedName

class DeleteAvailabilityRequest(availabilityUnitId: Int? = null, userId: Int? = null) {
    @SerializedName("AvailabilityUnitID")
    var availabilityUnitId: Int? = availabilityUnitId

    @SerializedName("AppUserID")
    var userId: Int? = userId
}
