package com.ixlevio.user.login.model

import com.google.gson.annotations.SerializedName
import com.ixlevio.user.data.model.UserDataResponse

/** Answer of a verified OTP: the user and whether the account was just created. */
data class SignInOtpResponse(
    @SerializedName("is_sign_up") val isSignUp: Boolean = false,
    @SerializedName("user") val userDataResponse: UserDataResponse? = null
)
