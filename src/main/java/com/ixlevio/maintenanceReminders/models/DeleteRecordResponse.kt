package com.ixlevio.maintenanceReminders.models

/**
 * Reply to a service record deletion.
 */
class DeleteRecordResponse
