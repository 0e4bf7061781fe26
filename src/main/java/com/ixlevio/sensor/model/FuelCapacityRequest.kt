package com.ixlevio.sensor.model

import com.google.gson.annotations.SerializedName

/**
 * Body of the fuel tank configuration call: the capacities entered for one device.
 */
data class FuelCapacityRequest(
    @SerializedName("fuel_capacities") val fuelCapacities: List<FuelCapacity>,
    @SerializedName("device_id") val deviceId: Long?
)
