package com.ixlevio.reports.model

import com.google.gson.annotations.SerializedName
import com.ixlevio.user.data.model.UnitModel

/**
 * Figures of one report card: the movement figures, or the count or total of an input sensor,
 * or the OBD fuel reading as text.
 */
data class ReportCardInnerData(
    @SerializedName("avg_speed_with_unit")
    val avgSpeedWithUnit: UnitModel? = null,
    @SerializedName("distance_with_unit")
    val distanceWithUnit: UnitModel? = null,
    @SerializedName("max_speed_with_unit")
    val maxSpeedWithUnit: UnitModel? = null,
    @SerializedName("stoppages")
    val stoppages: Double? = null,
    @SerializedName("trips")
    val trips: Int? = null,
    @SerializedName("fuel")
    val fuel: Double? = null,
    @SerializedName("compressor")
    val compressor: Double? = null,
    @SerializedName("temperature")
    val temperature: Double? = null,
    @SerializedName("ignition")
    val ignition: Double? = null,
    @SerializedName("ac")
    val ac: Double? = null,
    @SerializedName("door")
    val door: Double? = null,
    @SerializedName("drum")
    val drum: Double? = null,
    @SerializedName("obd_fuel_value_with_unit")
    val obdFuelValueWithUnit: String? = null
)
