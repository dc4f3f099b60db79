/*
 * Immutable request body that pairs a roster id with a new roster id; every field except appUserId
 * may be null, and Gson maps each field to its annotated key.
 */
package com.galtaren.checks.data.remote.request.exchange

import com.google.gson.annotations.SerializedName

data class ExchangeShiftRequest(
    @SerializedName("RosterID") val rosterId: Int?,
    @SerializedName("NewRosterID") val newRosterId: Int?,
    @SerializedName("IsPersonAgreed") val isPersonAgreed: Boolean?,
    @SerializedName("Comment") val comment: String?,
    @SerializedName("AppUserID") val appUserId: Int
)
