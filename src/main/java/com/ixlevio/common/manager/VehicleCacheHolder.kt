package com.ixlevio.common.manager

import com.ixlevio.common.eventbus.BusEvent

/**
 * Asks an expiring data manager to check one cached entry: the message names the manager's class,
 * the object is the entry's id.
 */
class VehicleCacheHolder(message: String, dataId: String?) : BusEvent(message, dataId)
