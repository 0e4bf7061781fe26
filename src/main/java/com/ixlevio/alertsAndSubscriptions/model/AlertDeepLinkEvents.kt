package com.ixlevio.alertsAndSubscriptions.model

import com.ixlevio.common.eventbus.BusEvent

/**
 * Bus event posted when an alert deep link arrives, tagged by ALERT_DEEPLINK_RECEIVED.
 */
class AlertDeepLinkEvents : BusEvent {
    // Leaves the event data at the base class default.
    constructor(message: String) : super(message)

    constructor(message: String, data: Any?) : super(message, data)

    companion object {
        const val ALERT_DEEPLINK_RECEIVED = "alert_deeplink_received"
    }
}
