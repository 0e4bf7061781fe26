package com.ixlevio.alertsAndSubscriptions.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The alert types a subscription list can be filtered by.
 */
@Keep
data class SubscriptionFilterListResponse(
    @SerializedName("data")
    val alertFilterDataList: MutableList<SubscriptionAlertFilter>? = null
)
