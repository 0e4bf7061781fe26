package com.ixlevio.vehicle1.model

import com.google.gson.annotations.SerializedName

/**
 * The vehicle states list; data is used only when success is true.
 */
data class VehicleStateResponseModel(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: List<VehicleState>? = null
)
