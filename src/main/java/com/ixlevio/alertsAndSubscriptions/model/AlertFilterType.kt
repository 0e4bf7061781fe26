/*
 * Five list kinds, covering vehicles, date ranges, other filters, subscription entities and users.
 */
package com.ixlevio.alertsAndSubscriptions.model

/**
 * Which list a filter or entity selector works on.
 */
enum class AlertFilterType {
    VEHICLE_FILTER,
    OTHER_FILTER,
    DATE_RANGE_FILTER,
    ALERT_SUBSCRIPTION_ENTITY,
    USERS_ENTITY
}
