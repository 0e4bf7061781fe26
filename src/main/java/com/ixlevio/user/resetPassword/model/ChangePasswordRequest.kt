package com.ixlevio.user.resetPassword.model

import com.google.gson.annotations.SerializedName

/**
 * Request body of the logged-in password change.
 */
data class ChangePasswordRequest(

    @SerializedName("login_id")
    val loginId: String,

    @SerializedName("password")
    val password: String,

    @SerializedName("current_password")
    val currentPassword: String

)
