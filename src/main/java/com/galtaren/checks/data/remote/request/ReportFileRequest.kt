/*
 * Report file request body; unlike the other request bodies here, AppUserID is sent as a string.
 */
package com.galtaren.checks.data.remote.request

import com.google.gson.annotations.SerializedName

data class ReportFileRequest(
    @SerializedName("PublishedReportID")
    val publishedReportId: Int?,
    @SerializedName("Format")
    val format: String?,
    @SerializedName("AppUserID")
    val appUserId: String?
)
