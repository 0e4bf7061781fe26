package com.ixlevio.sensor.model

import com.google.gson.annotations.SerializedName

/**
 * One fuel reading: its time (seconds) and level.
 */
data class SensorValue(
    @SerializedName("ts")
    val timeStamp: Long? = null,
    @SerializedName("value")
    val value: Double? = null
)
