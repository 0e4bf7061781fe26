package com.ixlevio.sensor.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * The sensor map of one vehicle, keyed by sensor.
 */
data class SensorsDataResponseModel(
    @SerializedName("data") val data: JsonObject? = null
)
