package com.ixlevio.maintenanceReminders.models

import com.ixlevio.common.eventbus.BusEvent

/**
 * Bus event telling the service schedule screens to refresh.
 */
class ScheduleDetailEvent(message: String) : BusEvent(message)
