/*
 * The entries carry no server code; only the constant itself tells the four modes apart.
 */
package com.ixlevio.maintenanceReminders.models

/**
 * What the service record screen is doing: adding a record, completing a reminder, or showing or
 * editing a saved record.
 */
enum class ServiceRecordScreenMode {
    ADD_NEW_RECORD,
    RECORD_MARK_AS_COMPLETE,
    RECORD_DETAILS,
    RECORD_EDIT
}
