/*
 * Bus event that carries only a message string, passed to BusEvent.
 */
package app.events.error

import com.ixlevio.common.eventbus.BusEvent

class ErrorEvent constructor(message: String) : BusEvent(message) {

    companion object
}
