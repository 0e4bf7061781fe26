/*
 * Gson model listing each truck id with its sensor map.
 */
package com.ixlevio.sensor.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * The sensor maps of several vehicles.
 */
data class SensorAllVehicleResponse(
    @SerializedName("data") val data: List<Datum>? = null
) {
    /**
     * The map stays a raw JsonObject rather than a typed class.
     */
    data class Datum(
        @SerializedName("truck_id") val truckID: Long? = null,
        @SerializedName("data") val data: JsonObject? = null
    )
}
