package com.ixlevio.alertsAndSubscriptions.model

import com.google.gson.annotations.SerializedName

/**
 * The filters of one alert type.
 */
data class AlertFilterResponse(
    @SerializedName("data")
    val filterData: AlertFilters? = null
)
