/*
 * Codes start at 0, so ordinal equals value here; fromStatus scans values(), so 2 gives OVERDUE
 * and a null argument returns null.
 */
package com.ixlevio.maintenanceReminders.models

/**
 * State of a service reminder; value is the code the server uses.
 */
enum class ReminderStatus(val value: Int) {
    INITIATED(0),
    UPCOMING(1),
    OVERDUE(2),
    COMPLETED(3);

    companion object {
        /**
         * The status with the given code, or null for an unknown code.
         */
        @JvmStatic
        fun fromStatus(status: Int?): ReminderStatus? = values().firstOrNull { it.value == status }
    }
}
