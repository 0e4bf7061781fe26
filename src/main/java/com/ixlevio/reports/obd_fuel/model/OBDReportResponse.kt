/*
 * Gson model of one OBD fuel reading; location and time arrive as plain strings.
 */
package com.ixlevio.reports.obd_fuel.model

import com.google.gson.annotations.SerializedName

/**
 * One reading of the OBD fuel report: where and when it was taken and the fuel level.
 */
data class OBDReportResponse(
    @SerializedName("location")
    val location: String? = null,
    @SerializedName("time")
    val time: String? = null,
    @SerializedName("fuel_level")
    val fuel_level: FuelLevel? = null
) {
    /**
     * The level is an object whose value is a string, not a number.
     */
    data class FuelLevel(
        @SerializedName("value")
        val value: String? = null
    )
}
