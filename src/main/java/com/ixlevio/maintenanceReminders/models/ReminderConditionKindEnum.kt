/*
 * Codes run 1 to 3, so server kinds must be compared with enumValue and not with ordinal (BY_TIME
 * has ordinal 0).
 */
package com.ixlevio.maintenanceReminders.models

/**
 * What a reminder condition counts: time, distance or engine running hours; enumValue is the
 * code the server uses.
 */
enum class ReminderConditionKindEnum(val enumValue: Int) {
    BY_TIME(1),
    BY_MILEAGE(2),
    BY_ENGINE_RUNNING(3)
}
