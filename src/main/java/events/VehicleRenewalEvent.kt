package events

import com.ixlevio.common.eventbus.BusEvent

/**
 * Bus event telling that vehicles were renewed; the object is the renewed vehicle's id.
 */
class VehicleRenewalEvent(message: String, obj: Any?) : BusEvent(message, obj)
