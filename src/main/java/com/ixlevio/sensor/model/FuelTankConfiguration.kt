package com.ixlevio.sensor.model

import com.google.gson.annotations.SerializedName

/**
 * A fuel tank whose capacity still has to be entered.
 */
data class FuelTankConfiguration(
    @SerializedName("display_name") val displayName: String? = null,
    @SerializedName("fuel_tank_id") val fuelTankId: String? = null,
    @SerializedName("type") val type: String? = null
)
