/*
 * Carries a message and an optional payload as an event-bus event.
 */
package app.inputreport

import com.ixlevio.common.eventbus.BusEvent

class InputRequestEvent(message: String, o: Any?) : BusEvent(message, o) {
    companion object
}
