/*
 * Parses a vehicle's timeline entries together with the motion totals for the same range.
 */
package com.ixlevio.vehicle1.history.timelineresponsemodel

import com.google.gson.annotations.SerializedName
import com.ixlevio.user.data.model.UnitModel

/**
 * A vehicle's timeline over a time range and the motion totals of that range.
 */
data class TimeLineResponse(
    @SerializedName("timeline")
    val timeline: MutableList<Timeline>? = null,
    @SerializedName("motion")
    val motion: Motion? = null
) {
    /**
     * Totals for the range: distance, running, stoppage and idling time. Each is a UnitModel and
     * stays null when its key is missing.
     */
    data class Motion(
        @SerializedName("total_distance")
        val totalDistance: UnitModel? = null,
        @SerializedName("total_running_time")
        val totalRunningTime: UnitModel? = null,
        @SerializedName("total_stoppage_time")
        val totalStoppageTime: UnitModel? = null,
        @SerializedName("idling_time")
        val idlingTime: UnitModel? = null
    )
}
