package com.ixlevio.accesscontrol.model

import com.google.gson.annotations.SerializedName

/**
 * Whether the user may reset the account password.
 */
data class PasswordPermissions(
    @SerializedName(value = "reset")
    val reset: Boolean? = false
)
