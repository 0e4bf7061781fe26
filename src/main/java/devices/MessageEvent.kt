/*
 * A BusEvent carrying a message string and an optional payload of any type, both passed unchanged
 * to BusEvent.
 */
package devices

import com.ixlevio.common.eventbus.BusEvent

class MessageEvent(message: String, payload: Any?) : BusEvent(message, payload)
