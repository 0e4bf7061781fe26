package com.ixlevio.alertsAndSubscriptions.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is optional, so a start or end time may be missing.
 */
data class FilterDataOption(
    @SerializedName(value = "key")
    val key: String? = null,
    @SerializedName(value = "start_time")
    val startTime: Long? = null,
    @SerializedName(value = "end_time")
    val endTime: Long? = null
)
