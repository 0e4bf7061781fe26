/*
 * Bus event carrying a movement selection message and its object.
 */
package movement

import com.ixlevio.common.eventbus.BusEvent

class MovementSelectedEvent(message: String, obj: Any?) : BusEvent(message, obj) {
    companion object
}
