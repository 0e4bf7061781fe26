/*
 * Gson maps the reply's data object into the nested Data, and a missing data or comments key
 * leaves that field null, so callers null-check both.
 */
package com.ixlevio.alertsAndSubscriptions.model

import com.google.gson.annotations.SerializedName

/**
 * One page of comments on an alert.
 */
data class AlertDetailCommentsListResponse(
    @SerializedName("data")
    val data: Data? = null
) {
    data class Data(
        @SerializedName("comments")
        val commentsList: List<AlertDetailCommentsModel>? = null
    )
}
