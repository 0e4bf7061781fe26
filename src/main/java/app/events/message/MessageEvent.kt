/*
 * Event bus message with a string and an optional payload object.
 */
package app.events.message

import com.ixlevio.common.eventbus.BusEvent

class MessageEvent : BusEvent {

    constructor(message: String) : super(message) {}

    constructor(message: String, o: Any?) : super(message, o) {}

    companion object
}
