package com.ixlevio.vehicle1.history.timelineresponsemodel

import com.google.gson.annotations.SerializedName
import com.ixlevio.user.data.model.UnitModel

/**
 * One stretch of a vehicle's timeline ("Moving", "Stopped" or "Idling"), times in seconds and
 * coordinates as "latitude,longitude".
 */
data class Timeline(
    @SerializedName("started_ts")
    val startedTs: Int? = null,
    @SerializedName("ended_ts")
    val endedTs: Int? = null,
    @SerializedName("coordinates")
    val coordinates: String? = null,
    @SerializedName("start_address")
    val startAddress: String? = null,
    @SerializedName("distance")
    val distance: UnitModel? = null,
    @SerializedName("movement_status")
    val movementStatus: String? = null,
    @SerializedName("end_address")
    val endAddress: String? = null
)
