/*
 * Identifies one request by id and numeric type for a user whose id is an Int here; all fields are
 * nullable.
 */
package com.galtaren.checks.data.remote.request.holiday

import com.google.gson.annotations.SerializedName

data class WithdrawRequest(
    @SerializedName("AppUserID") val appUserId: Int?,
    @SerializedName("RequestID") val requestId: Int?,
    @SerializedName("RequestType") val requestType: Int?,
)
