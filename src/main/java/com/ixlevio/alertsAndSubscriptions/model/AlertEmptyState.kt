package com.ixlevio.alertsAndSubscriptions.model

import com.google.gson.annotations.SerializedName

/**
 * Texts shown when an alert has no events: two lines and the call to action.
 */
data class AlertEmptyState(
    @SerializedName("primary")
    val primary: String? = null,
    @SerializedName("secondary")
    val secondary: String? = null,
    @SerializedName("cta")
    val cta: String? = null
)
