/*
 * Gives each outcome the integer written to the state column.
 */
package com.ixlevio.notification.model

/**
 * What happened to a notification, as stored in NotificationEvent.state.
 */
enum class NotificationStatusEnum(val status: Int) {
    OPENED(1)
}
