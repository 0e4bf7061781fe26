/*
 * A bus event carrying a message; the update dialog posts it when the user chooses to update
 * later.
 */
package app.update

import com.ixlevio.common.eventbus.BusEvent

class UpdateLaterEvent(message: String) : BusEvent(message) {
    companion object {
    }
}
