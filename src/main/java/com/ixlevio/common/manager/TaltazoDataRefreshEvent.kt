package com.ixlevio.common.manager

import com.ixlevio.common.eventbus.BusEvent

/**
 * Posted by a data manager each time it becomes initialised (its message names the manager, the
 * object is the manager) and when its data is refreshed.
 */
class TaltazoDataRefreshEvent(message: String, obj: Any? = null) : BusEvent(message, obj)
