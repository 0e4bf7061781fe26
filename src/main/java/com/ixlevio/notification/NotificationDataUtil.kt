package com.ixlevio.notification

import analytics3.AnalyticsEvents
import analytics3.EventProperties

/**
 * Analytics parameters of notification events.
 */
object NotificationDataUtil {
    /** The parameters of a notification click: the kind of link it opened. */
    @JvmStatic
    fun getBundleForNotificationEvent(deepLinkType: String?): EventProperties =
        EventProperties().putString(AnalyticsEvents.getEventNameKey(), deepLinkType)
}
