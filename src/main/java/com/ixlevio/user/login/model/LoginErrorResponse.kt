/*
 * Reads the error body of a failed login so that the message under body.error_message can be
 * shown.
 */
package com.ixlevio.user.login.model

import com.google.gson.annotations.SerializedName

/**
 * Error body of a rejected login or OTP request; the message is shown to the user.
 */
data class LoginErrorResponse(
    @SerializedName("body")
    val dataBody: LoginErrorBody? = null
) {
    /**
     * Either level can be null, so reading the message needs a check on dataBody and on
     * errorMessage.
     */
    data class LoginErrorBody(
        @SerializedName("error_message")
        val errorMessage: String? = null
    )
}
