/*
 * Bus event carrying a message key and an optional payload.
 */
package app.consent

import com.ixlevio.common.eventbus.BusEvent

class MessageEvent(message: String, data: Any?) :
    BusEvent(message, data) {

    companion object {
    }
}
