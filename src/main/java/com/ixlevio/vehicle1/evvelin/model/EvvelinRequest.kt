package com.ixlevio.vehicle1.evvelin.model

import com.google.gson.annotations.SerializedName

/**
 * Asks for a vehicle OTP with the user's password.
 */
data class EvvelinRequest(
    @SerializedName("password")
    val password: String
)
