/*
 * A BusEvent carrying a message; its empty companion allows companion extensions.
 */
package attachment

import com.ixlevio.common.eventbus.BusEvent

class DownloadEvent(message: String) : BusEvent(message) {
    companion object{}
}
