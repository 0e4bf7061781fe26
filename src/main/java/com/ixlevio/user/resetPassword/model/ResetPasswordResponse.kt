/*
 * Reads the replies of the password calls, where data carries the account's user id and phone
 * number.
 */
package com.ixlevio.user.resetPassword.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of the OTP, verify and reset password calls; data names the account the OTP went to.
 */
data class ResetPasswordResponse(
    @SerializedName("data")
    val data: ResetPasswordData? = null
) {
    /**
     * userID arrives as a string, while ResetPasswordRequest takes the user id as an Int.
     */
    data class ResetPasswordData(
        @SerializedName("user_id")
        val userID: String? = null,

        @SerializedName("phone_number")
        val phoneNumber: String? = null
    )
}
