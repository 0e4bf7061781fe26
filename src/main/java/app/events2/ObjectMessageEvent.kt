/*
 * Defines a named event bus event that carries a message and an arbitrary object.
 */
package app.events2

import com.ixlevio.common.eventbus.BusEvent

class ObjectMessageEvent(message: String, obj: Any) : BusEvent(message, obj) {
    companion object
}
