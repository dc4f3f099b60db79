/*
 * Error body from the server: the JSON keys Message and ExceptionMessage land in these properties,
 * and either one is null when its key is absent.
 */
package com.galtaren.checks.data.model.error

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
        @SerializedName("Message")
        val message: String? = null,

        @SerializedName("ExceptionMessage")
        val exceptionMessage: String? = null
)
