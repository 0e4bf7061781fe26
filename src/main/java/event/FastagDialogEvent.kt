package event

import com.ixlevio.common.eventbus.BusEvent

/**
 * Posted by the dashboard checkout card with the asset model whose detail screen should open.
 */
class FastagDialogEvent(message: String, obj: Any?) : BusEvent(message, obj)
