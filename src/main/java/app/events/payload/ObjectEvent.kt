/*
 * Bus event whose payload is a required non-null object.
 */
package app.events.payload

import com.ixlevio.common.eventbus.BusEvent

class ObjectEvent(message: String, `object`: Any) : BusEvent(message, `object`) {
    companion object
}
