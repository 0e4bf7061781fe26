/*
 * Holds one report card as parsed by Gson from the card_type and data fields; vehicleId is
 * transient, so Gson skips it.
 */
package com.ixlevio.reports.model

import com.google.gson.annotations.SerializedName

data class ReportCardData(
    @SerializedName("card_type")
    var cardType: Int? = null,
    @SerializedName("data")
    var reportCardInnerData: ReportCardInnerData? = null,
    @Transient
    var vehicleId: Long? = null
) {
    /**
     * Card type codes; the input pager shows only codes 4 through 11.
     */
    companion object {
        const val SPEED_DISTANCE_REPORT = 0
        const val HOURLY_REPORT = 1
        const val STOPPAGE_REPORT = 2
        const val TRIP_REPORT = 3
        const val FUEL_REPORT = 4
        const val IGNITION_REPORT = 5
        const val TEMPERATURE_REPORT = 6
        const val COMPRESSOR_REPORT = 7
        const val AC_REPORT = 8
        const val DOOR_REPORT = 9
        const val DRUM_REPORT = 10
        const val OBD_FUEL_REPORT = 11
    }
}
