/*
 * Event type carrying a message and an optional payload, reusing BusEvent's constructor.
 */
package app.common.event

import com.ixlevio.common.eventbus.BusEvent

class AlertEvent(message: String, o: Any?) : BusEvent(message, o) {
    companion object Factory
}
