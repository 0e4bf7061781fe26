package com.ixlevio.notification.model

import com.google.gson.annotations.SerializedName

/**
 * The stored notification events of this device, sent in one request.
 */
data class NotificationEventDTO(
    @SerializedName("device_id") val deviceId: String?,
    @SerializedName("notification_events") val notificationEvents: List<NotificationEvent>
)
