/*
 * EventBus event carrying a message key and, optionally, a payload object.
 */
package app.calvalix

import com.ixlevio.common.eventbus.BusEvent

class DriverWebViewEvent : BusEvent {
    constructor(message: String) : super(message)
    constructor(message: String, `object`: Any) : super(message, `object`)

    companion object
}
