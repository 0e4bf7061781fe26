package com.ixlevio.vehicle1.history.geofencehistorymodel

import com.google.gson.annotations.SerializedName

/**
 * The geofence an event refers to.
 */
data class Polygon(
    @SerializedName("name")
    val geofenceHistoryname: String? = null
)
