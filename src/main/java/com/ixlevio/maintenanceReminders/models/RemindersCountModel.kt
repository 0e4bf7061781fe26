package com.ixlevio.maintenanceReminders.models

import com.google.gson.annotations.SerializedName

/**
 * Number of service reminders in each tab.
 */
data class RemindersCountModel(
    @SerializedName("all")
    val all: Int? = null,
    @SerializedName("completed")
    val completed: Int? = null,
    @SerializedName("upcoming")
    val upcoming: Int? = null,
    @SerializedName("overdue")
    val overdue: Int? = null
)
