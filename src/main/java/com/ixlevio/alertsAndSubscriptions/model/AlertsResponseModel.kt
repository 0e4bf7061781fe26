package com.ixlevio.alertsAndSubscriptions.model

import com.google.gson.annotations.SerializedName

/**
 * The alert reports of the alerts feed.
 */
data class AlertsResponseModel(
    @SerializedName("data")
    val alertList: List<Alert>? = null
)
