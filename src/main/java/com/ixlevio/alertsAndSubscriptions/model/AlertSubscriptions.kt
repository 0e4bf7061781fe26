package com.ixlevio.alertsAndSubscriptions.model

import com.google.gson.annotations.SerializedName
import injection.Notification

/**
 * One alert subscription as it is saved: the alert, its vehicles, the other field values and the
 * recipients. A null id creates a new subscription.
 */
data class AlertSubscriptions(
    @SerializedName("kind")
    val alertKind: String? = null,
    @SerializedName("alert_id")
    val alertId: Int? = null,
    @SerializedName("vehicle_ids")
    val vehicleIds: List<Long>? = null,
    @SerializedName("conditions")
    val conditions: Map<String, Any>? = null,
    @SerializedName("subscription_notifications")
    val notifications: List<Notification>? = null,
    @SerializedName("id")
    val id: Long? = null
)
