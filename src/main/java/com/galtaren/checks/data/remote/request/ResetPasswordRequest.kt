/*
 * Password reset body; the code property is sent under the JSON key ClientCode.
 */
package com.galtaren.checks.data.remote.request

import com.google.gson.annotations.SerializedName

data class ResetPasswordRequest(
        @SerializedName("UserName")
        val userName: String,
        @SerializedName("ClientCode")
        val code: String
)
