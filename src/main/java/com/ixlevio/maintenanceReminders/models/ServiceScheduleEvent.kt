package com.ixlevio.maintenanceReminders.models

import com.ixlevio.common.eventbus.BusEvent

/**
 * Bus event telling that a service schedule was created or updated.
 */
class ServiceScheduleEvent(message: String) : BusEvent(message)
