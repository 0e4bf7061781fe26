/*
 * Gson-mapped request reply: a success value and the message read from data.
 */
package com.ixlevio.alertsAndSubscriptions.model

import com.google.gson.annotations.SerializedName

data class RequestSuccessDataResponse(
    @SerializedName(value = "success")
    val success: String?,
    @SerializedName(value = "data")
    val successMessage: String?
)
