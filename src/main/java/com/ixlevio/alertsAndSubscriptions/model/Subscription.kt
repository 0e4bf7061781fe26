/*
 * Gson-mapped subscription record linking its own id to an alert's id, kind, name, details and
 * notification topics; any field may be null.
 */
package com.ixlevio.alertsAndSubscriptions.model

import com.google.gson.annotations.SerializedName

data class Subscription(
    @SerializedName(value = "id")
    val subscriptionId: Long? = null,
    @SerializedName(value = "kind")
    val alertKind: String? = null,
    @SerializedName(value = "alert_name")
    val alertName: String? = null,
    @SerializedName(value = "details")
    val alertDetails: String? = null,
    @SerializedName(value = "notification_topics")
    val alertNotificationTopic: AlertNotificationTopic? = null,
    @SerializedName(value = "alert_id")
    val alertId: Long? = null
)
