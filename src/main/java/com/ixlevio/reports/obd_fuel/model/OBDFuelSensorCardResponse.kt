package com.ixlevio.reports.obd_fuel.model

import com.google.gson.annotations.SerializedName
import com.ixlevio.sensor.model.SensorData

/**
 * The OBD fuel sensor of a vehicle, for its report card.
 */
data class OBDFuelSensorCardResponse(
    @SerializedName("data")
    val data: SensorData? = null
)
