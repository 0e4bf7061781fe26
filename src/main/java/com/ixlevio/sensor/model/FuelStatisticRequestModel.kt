package com.ixlevio.sensor.model

import com.google.gson.annotations.SerializedName

/**
 * Asks for a vehicle's fuel statistics over a time range (seconds), at an interval in minutes,
 * for the chosen tank sensors (all tanks when empty).
 */
data class FuelStatisticRequestModel(
    @SerializedName("time_range")
    val timeRange: TimeRange?,
    @SerializedName("vehicle_id")
    val vehicleId: Long?,
    @SerializedName("interval")
    val interval: Int,
    @SerializedName("sensor_ids")
    val sensorIds: List<Long>
)
