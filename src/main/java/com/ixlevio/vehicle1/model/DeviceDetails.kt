package com.ixlevio.vehicle1.model

import com.google.gson.annotations.SerializedName

/**
 * Data class depicting the details of a particular device.
 */
data class DeviceDetails(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("display_number")
    var displayNumber: String?,
    @SerializedName("number")
    var number: String?,
    @SerializedName("current_odometer_reading")
    val odometerReading: Int,
    @SerializedName("device_type")
    val deviceType: String?,
    @SerializedName("serial_number")
    val serialNumber: String?,
    @SerializedName("installated_ts")
    val installatedTS: Long?,
    @SerializedName("subscription_expires_ts")
    val subscriptionExpiresTs: Long?,
    @SerializedName("subscription_starting_ts")
    val subscriptionStartingTs: Long?
)
