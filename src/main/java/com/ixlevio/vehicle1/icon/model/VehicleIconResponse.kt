package com.ixlevio.vehicle1.icon.model

import com.google.gson.annotations.SerializedName

/**
 * The list of vehicle icons the server offers.
 */
data class VehicleIconResponse(
    @SerializedName("data")
    val data: List<VehicleIconDetail>? = null
)
