package com.ixlevio.vehicle1.history.geofencehistorymodel

import com.google.android.gms.maps.model.LatLng

/**
 * A geofence entry marker on the history map: position, geofence name and entry time in seconds.
 */
data class GeofenceLocationDataClass(
    val latLng: LatLng?,
    val address: String?,
    val time: Long?
)
