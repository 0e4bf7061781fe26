/*
 * A bus event carrying a message, optionally with any attached data.
 */
package events2

import com.ixlevio.common.eventbus.BusEvent

class MessageEvent : BusEvent {
    constructor(message: String) : super(message)

    constructor(message: String, data: Any?) : super(message, data)

    companion object {
    }
}
