/*
 * Gson model of a trip. @Transient makes Gson skip position and selected, and declaring them in
 * the body keeps them out of the data-class equals and copy.
 */
package com.ixlevio.reports.movement.model

import com.google.gson.annotations.SerializedName
import com.ixlevio.user.data.model.UnitModel

/**
 * One trip of the movement report: when and where it started and ended, how long and how far it
 * went. position and the selection are the list's own state.
 */
data class MovementRequestResponse(
    @SerializedName("trip_start_ts")
    val tripStartTs: Long = 0,
    @SerializedName("trip_end_ts")
    val tripEndTs: Long = 0,
    @SerializedName("start_time")
    var startTime: String? = null,
    @SerializedName("end_time")
    var endTime: String? = null,
    @SerializedName("start_address")
    val startAddress: String? = null,
    @SerializedName("end_address")
    val endAddress: String? = null,
    @SerializedName("duration")
    var duration: String? = null,
    @SerializedName("distance_with_unit")
    val distanceWithUnit: UnitModel? = null
) {
    /**
     * Stays -1 until an index is assigned.
     */
    @Transient
    var position: Int = -1

    @Transient
    private var selected: Boolean = false

    fun isSelected(): Boolean = selected

    /**
     * A copy() starts unselected, whatever this instance holds.
     */
    fun setSelected(selected: Boolean) {
        this.selected = selected
    }
}
