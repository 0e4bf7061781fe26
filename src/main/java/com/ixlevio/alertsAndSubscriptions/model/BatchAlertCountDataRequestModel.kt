package com.ixlevio.alertsAndSubscriptions.model

import com.google.gson.annotations.SerializedName

/**
 * Asks the counts of several alerts over one time range.
 */
data class BatchAlertCountDataRequestModel(
    @SerializedName("alert_ids")
    val alertIds: List<Long>? = null,
    @SerializedName("time_range")
    val timeRange: Map<String, Any?>? = null
)
