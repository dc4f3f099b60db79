/*
 * Password change body whose fields are all non-null. Nothing here checks that newPassword matches
 * newPasswordConfirm, and userId is sent under the key AppUserID.
 */
package com.galtaren.checks.data.remote.request

import com.google.gson.annotations.SerializedName

data class UpdatePasswordRequest(
        @SerializedName("OldPassword")
        val oldPassword: String,
        @SerializedName("NewPassword")
        val newPassword: String,
        @SerializedName("NewPasswordConfirm")
        val newPasswordConfirm: String,
        @SerializedName("AppUserID")
        val userId: Int
)
