/*
 * Codes 1 to 4 are time units, 5 and 6 distance, and 7 engine hours; ordinal is always enumValue
 * minus one. fromUnitEnum scans values(), so fromUnitEnum(3) gives MONTHS and a null argument
 * gives null.
 */
package com.ixlevio.maintenanceReminders.models

/**
 * Unit of a reminder condition value. The time units follow the order of the interval spinner
 * (position + 1).
 */
enum class ReminderConditionUnitEnum(val enumValue: Int) {
    DAYS(1),
    WEEKS(2),
    MONTHS(3),
    YEARS(4),
    KM(5),
    MILES(6),
    HOURS(7);

    companion object {
        /**
         * The unit with the given code, or null for an unknown code.
         */
        @JvmStatic
        fun fromUnitEnum(unit: Int?): ReminderConditionUnitEnum? = values().firstOrNull { it.enumValue == unit }
    }
}
