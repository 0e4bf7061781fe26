/*
 * BusEvent subclass carrying a message and, optionally, an attached object.
 */
package app.eventbus

import com.ixlevio.common.eventbus.BusEvent

class EventBusException : BusEvent {
    constructor(message: String) : super(message)
    constructor(message: String, obj: Any?) : super(message, obj)

    companion object
}
