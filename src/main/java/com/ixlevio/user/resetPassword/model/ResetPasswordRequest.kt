package com.ixlevio.user.resetPassword.model

import com.google.gson.annotations.SerializedName

/**
 * Request body setting a new password after the OTP was verified.
 */
data class ResetPasswordRequest(

    @SerializedName("user_id")
    val userId: Int,

    @SerializedName("password")
    val password: String

)
