package com.ixlevio.alertsAndSubscriptions.model

import com.google.gson.annotations.SerializedName

/**
 * Body of the create and update topic group calls.
 */
data class CreateOrUpdateAlertSubscriptionsModel(
    @SerializedName("subscriptions")
    val subscriptions: List<AlertSubscriptions>
)
