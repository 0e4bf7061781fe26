package com.ixlevio.user.resetPassword.model

import com.google.gson.annotations.SerializedName

/**
 * Request body asking for a password OTP, by email or by mobile number and country code.
 */
data class ForgotPasswordRequest(

    @SerializedName("email")
    val email: String?,

    @SerializedName("mobile")
    val mobile: String?,

    @SerializedName("country_code")
    val countryCode: String?

)
