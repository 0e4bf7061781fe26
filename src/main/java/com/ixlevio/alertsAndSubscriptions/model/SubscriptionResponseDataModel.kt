package com.ixlevio.alertsAndSubscriptions.model

import com.google.gson.annotations.SerializedName

/**
 * The form of a new or edited subscription.
 */
data class SubscriptionResponseDataModel(
    @SerializedName("data")
    val subscriptionData: SubscriptionData? = null
)
