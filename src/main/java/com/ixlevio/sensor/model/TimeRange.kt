package com.ixlevio.sensor.model

import com.google.gson.annotations.SerializedName

/**
 * A time range in seconds.
 */
data class TimeRange(
    @SerializedName("start_time")
    val startTimeRange: Long? = null,
    @SerializedName("end_time")
    val endTimeRange: Long? = null
)
