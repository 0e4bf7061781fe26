package com.ixlevio.sensor.model

import com.google.gson.annotations.SerializedName

/**
 * A fuel tank sensor the statistics can be shown for; a null sensorId stands for all tanks.
 */
data class FuelSensor(
    @SerializedName("sensor_id")
    val sensorId: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("capacity")
    val capacity: Double? = null,
    @SerializedName("unit")
    val unit: String? = null
)
