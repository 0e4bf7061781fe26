package com.ixlevio.vehicle1.model

import com.google.gson.annotations.SerializedName

/**
 * One live position of a vehicle as the tracking socket sends it.
 */
data class VehicleTrackSocketModel(
    @SerializedName("vid")
    val vid: Long? = null,
    @SerializedName("latitude")
    val latitude: Double? = null,
    @SerializedName("longitude")
    val longitude: Double? = null,
    @SerializedName("orientation")
    val orientation: Float? = null,
    @SerializedName("speed")
    val speed: Double? = null,
    @SerializedName("timestamp")
    val timestamp: Long? = null,
    @SerializedName("motion_status_enum")
    val motionStatusEnum: Int? = null,
    @SerializedName("ms_since_sec")
    val msSinceSec: Double? = null
)
