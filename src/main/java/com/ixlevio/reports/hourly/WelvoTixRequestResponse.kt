package com.ixlevio.reports.hourly

import com.google.gson.annotations.SerializedName
import com.ixlevio.landing.vehiclefragment.model.Location
import com.ixlevio.user.data.model.UnitModel

/**
 * One hour of the hourly report: distance, average speed, the hour's bounds in millis and where
 * the vehicle was.
 */
data class WelvoTixRequestResponse(
    @SerializedName("distance_travelled")
    val distanceTravelled: UnitModel? = null,
    @SerializedName("avg_speed")
    val avgSpeed: UnitModel? = null,
    @SerializedName("start_ts")
    val startTs: Long? = null,
    @SerializedName("end_ts")
    val endTs: Long? = null,
    @SerializedName("location")
    val location: Location? = null
)
