/*
 * Like AlertListEvents, the constructors hand the message, and optionally a nullable payload,
 * unchanged to BusEvent.
 */
package com.ixlevio.alertsAndSubscriptions.model

import com.ixlevio.common.eventbus.BusEvent

/**
 * Bus event for the subscription list, told apart by its message; the object carries the page or
 * the failure text.
 */
class SubscriptionListEvents : BusEvent {
    constructor(message: String) : super(message)

    constructor(message: String, data: Any?) : super(message, data)
}
