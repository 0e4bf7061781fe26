package com.ixlevio.maintenanceReminders.models

import com.google.gson.annotations.SerializedName

/**
 * One condition of a service schedule: after value units of kind, reminding remindValue
 * remindUnits in advance; on a reminder, elapsedDiff is how much of it is left. isDestroy asks the
 * server to delete the condition.
 */
data class ScheduleCondition(
    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("kind")
    var kind: Int? = null,
    @SerializedName("value")
    var value: Long? = null,
    @SerializedName("unit")
    var unit: Int? = null,
    @SerializedName("remind_value")
    var remindValue: Long? = null,
    @SerializedName("remind_unit")
    var remindUnit: Int? = null,
    @SerializedName("elapsed_diff")
    var elapsedDiff: Long? = null,
    @SerializedName("_destroy")
    var isDestroy: Boolean? = null
)
