package com.ixlevio.maintenanceReminders.models

import com.google.gson.annotations.SerializedName
import identity.UniqueIdentifiable

/**
 * A service due on a vehicle, raised by a schedule; once completed it carries its service record.
 * overdueCausedKind is the condition kind that made it overdue.
 */
data class ServiceReminder(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("truck_id")
    val truckId: Long? = null,
    @SerializedName("service_schedule_id")
    val serviceScheduleId: Int? = null,
    @SerializedName("service_task_ids")
    val serviceTaskIds: List<Int>? = null,
    @SerializedName("original_service_date")
    val originalServiceDate: Long? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("overdue_caused_kind")
    val overdueCausedKind: Int? = null,
    @SerializedName("conditions")
    val conditions: List<ScheduleCondition>? = null,
    @SerializedName("service_record")
    val serviceRecord: ServiceRecordModel? = null
) : UniqueIdentifiable {
    override fun getUniqueId(): String = id.toString()
}
