/*
 * The JvmOverloads constructor lets Java callers pass just a name, or a name and payload; both
 * leave source null, which matches neither screen in ReminderSource.
 */
package com.ixlevio.maintenanceReminders.models

import com.ixlevio.common.eventbus.BusEvent

/**
 * Bus event of the maintenance screens; source tells which screen a reminder list is meant for.
 */
class MaintenanceReminderEvent @JvmOverloads constructor(
    eventName: String,
    pagedResponse: Any? = null,
    val source: ReminderSource? = null
) : BusEvent(eventName, pagedResponse) {

    enum class ReminderSource {
        MAINTENANCE_FRAGMENT,
        SCHEDULE_DETAILS
    }
}
