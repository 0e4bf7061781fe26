package com.ixlevio.maintenanceReminders.models

import com.google.gson.annotations.SerializedName
import injection.Notification

/**
 * A service schedule of a vehicle: the tasks to do, one-off or recurring from startDate, the
 * condition groups that raise reminders and who is notified.
 */
data class ServiceSchedule(
    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("truck_id")
    var truckId: Long? = null,
    @SerializedName("recurring")
    var recurring: Boolean? = null,
    @SerializedName("start_date")
    var startDate: Long? = null,
    @SerializedName("task_ids")
    var taskIds: ArrayList<Int>? = null,
    @SerializedName("conditions")
    var conditions: ArrayList<ScheduleConditionsGroup>? = null,
    @SerializedName("notifications")
    var notifications: ArrayList<Notification>? = null,
    @SerializedName("is_active")
    var isActive: Boolean? = null
)
