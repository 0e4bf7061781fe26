package com.ixlevio.vehicle1.eta.model

import com.google.gson.annotations.SerializedName
import com.ixlevio.user.data.model.UnitModel

/**
 * Estimated arrival of a vehicle at a place: arrival time, road distance and the encoded route.
 */
data class ETAResponse(
    @SerializedName("eta")
    val eta: Long? = null,
    @SerializedName("distance")
    val distance: UnitModel? = null,
    @SerializedName("polyline_points")
    val polylinePoints: String? = null
)
