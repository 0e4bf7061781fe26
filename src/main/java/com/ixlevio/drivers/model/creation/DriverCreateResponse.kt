package com.ixlevio.drivers.model.creation

import com.google.gson.annotations.SerializedName

/**
 * Answer to a driver create, edit, assign or unassign; callers only look at the outcome.
 */
data class DriverCreateResponse(
    @SerializedName("success") val success: Boolean? = null
)
