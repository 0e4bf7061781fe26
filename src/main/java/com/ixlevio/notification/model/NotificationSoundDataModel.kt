package com.ixlevio.notification.model

/**
 * One row of the notification-sound list: a sound's name and its content URI, or a header row
 * (name only).
 */
data class NotificationSoundDataModel(
    val soundName: String? = null,
    val soundUri: String? = null,
)
