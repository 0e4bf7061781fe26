package vehicle.eta

import com.ixlevio.common.eventbus.BusEvent

/**
 * Event of the ETA screen: a picked place, or the outcome of an ETA request.
 */
class PrisaVelEvent @JvmOverloads constructor(message: String, obj: Any? = null) : BusEvent(message, obj)
