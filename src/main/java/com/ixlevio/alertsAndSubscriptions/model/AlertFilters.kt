package com.ixlevio.alertsAndSubscriptions.model

import com.google.gson.annotations.SerializedName

/**
 * The filters an alert list offers: the vehicle filters, the date range and the others.
 */
data class AlertFilters(
    @SerializedName("vehicles")
    val alroVan: AlertFilter? = null,
    @SerializedName("date_time_range")
    val dateTimeRange: AlertFilter? = null,
    @SerializedName("others")
    val otherFilters: List<AlertFilter>? = null
)
