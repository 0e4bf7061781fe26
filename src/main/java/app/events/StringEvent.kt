/*
 * Wraps a nullable string as a bus event, substituting an empty string for null.
 */
package app.events

import com.ixlevio.common.eventbus.BusEvent

class StringEvent(input: String?) : BusEvent(input ?: "") {
    companion object
}
