package com.ixlevio.maintenanceReminders.models

import com.google.gson.annotations.SerializedName

/**
 * Body of a new service task.
 */
data class AddServiceTaskRequest(
    @SerializedName("title")
    val title: String?
)
