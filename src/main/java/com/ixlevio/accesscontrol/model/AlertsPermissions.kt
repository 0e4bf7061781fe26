package com.ixlevio.accesscontrol.model

import com.google.gson.annotations.SerializedName

/**
 * Whether the user may see alerts, and what the user may do with alert subscriptions.
 */
data class AlertsPermissions(
    @SerializedName(value = "read")
    val isReadable: Boolean? = false,

    @SerializedName(value = "subscription")
    val subscription: ReadWritePermissions? = null
)
