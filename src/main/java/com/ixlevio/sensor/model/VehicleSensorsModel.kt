/*
 * Ties a truck id to its parsed sensors.
 */
package com.ixlevio.sensor.model

import identity.UniqueIdentifiable

/**
 * The sensors of one vehicle, cached by vehicle id.
 */
data class VehicleSensorsModel(
    val truckId: Int,
    var data: List<SensorData>?
) : UniqueIdentifiable {
    /**
     * truckId 42 gives the key "42".
     */
    override fun getUniqueId(): String = truckId.toString()
}
