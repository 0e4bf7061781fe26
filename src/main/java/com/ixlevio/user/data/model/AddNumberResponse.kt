package com.ixlevio.user.data.model

import com.google.gson.annotations.SerializedName

/** A phone number of the user, as added or as the OTP was sent to. */
data class AddNumberResponse(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("number") val number: String? = null
)
