package com.ixlevio.user.data.model

import com.google.gson.annotations.SerializedName

/**
 * Outcome of a unit change; data is the abbreviation of the unit now in force.
 */
data class UnitChangeResponse(
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("data") val data: String? = null
)
