/*
 * Notification delivery channels, each carrying a fixed integer code in enumValue.
 */
package com.ixlevio.common.selectRecipient

enum class NotificationChannel2(val enumValue: Int) {
    PUSH_NOTIFICATION(1), SMS(2), EMAIL(3), WEB_NOTIFICATION_USER(4)
}
