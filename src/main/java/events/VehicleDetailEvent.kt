/*
 * Extends BusEvent with an optional passbook type that only the three-argument constructor sets.
 * The other constructors leave it null, and the private setter keeps it fixed after construction.
 */
package events

import com.ixlevio.common.eventbus.BusEvent
import com.ixlevio.vehicle1.passbook.PassbookController

/**
 * Bus event carrying a vehicle-detail answer (history, timeline, geofence history, address,
 * share link); type tells which passbook asked for it, when one did.
 */
class VehicleDetailEvent : BusEvent {
    var type: PassbookController.PassbookType? = null
        private set

    constructor(message: String) : super(message)

    constructor(message: String, obj: Any?) : super(message, obj)

    constructor(message: String, type: PassbookController.PassbookType?, obj: Any?) : super(message, obj) {
        this.type = type
    }
}
