package com.ixlevio.vehicle1.history.timelineresponsemodel

import com.google.android.gms.maps.model.LatLng

/**
 * A stoppage marker on the history map.
 */
data class StoppageHistoryDataClass(
    val latLng: LatLng,
    val locationAddress: String,
    val stoppageDate: String,
    val stoppageTimeDifference: String,
    val movementStatus: String?
)
