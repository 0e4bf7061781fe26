package mobilizer

import com.ixlevio.common.eventbus.BusEvent

/**
 * Outcome of a vehicle lock, unlock or status request.
 */
class MobilizerEvent @JvmOverloads constructor(message: String, obj: Any? = null) : BusEvent(message, obj)
