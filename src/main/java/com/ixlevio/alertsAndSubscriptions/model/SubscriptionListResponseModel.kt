package com.ixlevio.alertsAndSubscriptions.model

import com.google.gson.annotations.SerializedName

/**
 * One page of subscriptions and the total count.
 */
data class SubscriptionListResponseModel(
    @SerializedName("data")
    val subscriptionList: List<Subscription>? = null,
    @SerializedName("total_count")
    val totalSubscriptionCount: Int = 0
)
