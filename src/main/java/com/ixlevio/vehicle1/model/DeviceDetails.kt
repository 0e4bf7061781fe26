package com.ixlevio.vehicle1.model

import x7.c_2

/**
 * Data class depicting the details of a particular device.
 */
data class DeviceDetails(
    @c_2("id")
    val id: Long?,
    @c_2("display_number")
    var displayNumber: String?,
    @c_2("number")
    var number: String?,
    @c_2("current_odometer_reading")
    val odometerReading: Int,
    @c_2("device_type")
    val deviceType: String?,
    @c_2("serial_number")
    val serialNumber: String?,
    @c_2("installated_ts")
    val installatedTS: Long?,
    @c_2("subscription_expires_ts")
    val subscriptionExpiresTs: Long?,
    @c_2("subscription_starting_ts")
    val subscriptionStartingTs: Long?
)
