package com.ixlevio.alertsAndSubscriptions.model

import com.google.gson.annotations.SerializedName

/**
 * Page request of the subscription list, filtered by alert kinds.
 */
data class SubscriptionListDataRequestModel(
    @SerializedName("page")
    val page: Int? = null,
    @SerializedName("limit")
    val limit: Int? = null,
    @SerializedName("kinds")
    val kinds: List<String>? = null
)
