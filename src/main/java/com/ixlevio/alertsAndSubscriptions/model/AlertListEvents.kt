/*
 * Both constructors pass straight to BusEvent: one takes the message alone, the other adds a
 * payload object that may be null.
 */
package com.ixlevio.alertsAndSubscriptions.model

import com.ixlevio.common.eventbus.BusEvent

/**
 * Bus event for the alert lists, told apart by its message; the object carries the page, the
 * filters or the failure.
 */
class AlertListEvents : BusEvent {
    constructor(message: String) : super(message)

    constructor(message: String, data: Any?) : super(message, data)
}
