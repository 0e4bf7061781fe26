package com.ixlevio.vehicle1.history.geofencehistorymodel

import com.google.gson.annotations.SerializedName

/**
 * Where an event happened.
 */
data class GeofenceLocation(
    @SerializedName("lat")
    val geofenceHistorylat: String? = null,
    @SerializedName("long")
    val geofenceHistorylong: String? = null,
    @SerializedName("address")
    val geofenceHistoryaddress: String? = null
)
