package com.ixlevio.alertsAndSubscriptions.model

import com.google.gson.annotations.SerializedName

/**
 * One comment on an alert: its text, author and creation time in epoch seconds.
 */
data class AlertDetailCommentsModel(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("description")
    val commentDescription: String? = null,
    @SerializedName("created_by")
    val createdBy: String? = null,
    @SerializedName("created_at")
    val createdAtEpoch: Long? = null
)
