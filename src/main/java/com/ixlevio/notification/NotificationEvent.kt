package com.ixlevio.notification

import com.ixlevio.common.eventbus.BusEvent

/**
 * Posted when a push notification arrives that open screens react to, e.g.
 * "NOTIFICATION_PG_RECEIVED" for a payment result.
 */
class NotificationEvent(message: String) : BusEvent(message)
