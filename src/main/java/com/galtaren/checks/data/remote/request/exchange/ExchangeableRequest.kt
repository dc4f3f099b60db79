/*
 * Bundles a roster id, a date range and a user id, all nullable, under their Gson key names.
 */
package com.galtaren.checks.data.remote.request.exchange

import com.google.gson.annotations.SerializedName

import java.util.Date

data class ExchangeableRequest(
    @SerializedName("RosterID") val rosterId: Int?,
    @SerializedName("StartDate") val startDate: Date?,
    @SerializedName("EndDate") val endDate: Date?,
    @SerializedName("AppUserID") val userId: Int?,
)
