/*
 * Parses the reply to a vehicle OTP request. The OTP sits inside the nested data object, which can
 * be absent.
 */
package com.ixlevio.vehicle1.evvelin.model

import com.google.gson.annotations.SerializedName

/**
 * The vehicle OTP, when the request succeeded.
 */
data class RequestEvvelinResponse(
    @SerializedName("success")
    val isSuccessful: Boolean? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    data class Data(
        @SerializedName("otp")
        val evvelinOtp: String? = null
    )
}
