/*
 * Gson model of the capacity reply.
 */
package com.ixlevio.sensor.model

import com.google.gson.annotations.SerializedName

/**
 * Reply to the fuel tank configuration call, with the fuel sensor as it now reads.
 */
data class FuelCapacityResponse(
    @SerializedName("data") val data: Data? = null
) {
    /**
     * The updated sensor sits at data.fuel_sensor_data and is null when absent.
     */
    data class Data(
        @SerializedName("fuel_sensor_data") val fuelSensorData: SensorData? = null
    )
}
