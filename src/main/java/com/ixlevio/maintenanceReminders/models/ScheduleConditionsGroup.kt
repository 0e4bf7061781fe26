package com.ixlevio.maintenanceReminders.models

import com.google.gson.annotations.SerializedName

/**
 * A group of schedule conditions, any of which triggers the reminder; sequence orders the groups.
 */
data class ScheduleConditionsGroup(
    @SerializedName("status")
    var status: Int? = null,
    @SerializedName("sequence")
    var sequence: Int? = null,
    @SerializedName("values")
    var values: ArrayList<ScheduleCondition>? = null
)
