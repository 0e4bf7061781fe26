/*
 * Wraps one message string as an event for the event bus.
 */
package app.error

import com.ixlevio.common.eventbus.BusEvent

class MessageEvent(message: String) : BusEvent(message) {
    companion object
}
