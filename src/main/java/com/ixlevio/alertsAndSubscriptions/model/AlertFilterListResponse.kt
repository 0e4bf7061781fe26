package com.ixlevio.alertsAndSubscriptions.model

import com.google.gson.annotations.SerializedName

/**
 * The options of one alert filter.
 */
data class AlertFilterListResponse(
    @SerializedName("data")
    val filterDataList: List<FilterListDataModel>? = null
)
