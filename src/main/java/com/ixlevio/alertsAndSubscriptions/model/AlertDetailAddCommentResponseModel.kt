package com.ixlevio.alertsAndSubscriptions.model

import com.google.gson.annotations.SerializedName

/**
 * Reply to posting a comment on an alert.
 */
data class AlertDetailAddCommentResponseModel(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val comment: AlertDetailCommentsModel? = null
)
