package com.ixlevio.vehicle1.history.geofencehistorymodel

import com.google.gson.annotations.SerializedName

/**
 * The alerts (geofence entries, DTC and other events) of a vehicle over a time range.
 */
data class GeofenceHistory(
    @SerializedName("alerts")
    val alerts: MutableList<Alert>? = null
)
