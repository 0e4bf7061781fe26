package com.ixlevio.sensor.model

import com.google.gson.annotations.SerializedName

/**
 * Fuel statistics of a vehicle over a time range: the fuel readings, fuel events, tanks and the
 * totals shown with the chart. Times are in seconds.
 */
data class FuelGraphDataModel(
    @SerializedName("sensors")
    val sensors: List<SensorValue>? = null,
    @SerializedName("alerts")
    val alerts: Alerts? = null,
    @SerializedName("fuel_sensors")
    val fuelSensors: List<FuelSensor>? = null,
    @SerializedName("total_refuel")
    val totalRefuel: Quantity? = null,
    @SerializedName("total_fuel_theft")
    val totalFuelTheft: Quantity? = null,
    @SerializedName("fuel_capacity")
    val fuelCapacity: Quantity? = null,
    @SerializedName("fuel_consumption")
    val fuelConsumption: Quantity? = null,
    @SerializedName("distance_travelled")
    val distanceTravelled: Quantity? = null,
    @SerializedName("fuel_efficiency")
    val fuelEfficiency: Quantity? = null,
    @SerializedName("average_speed")
    val averageSpeed: Quantity? = null,
    @SerializedName("installation_ts")
    val installationTs: Long? = null,
    @SerializedName("fuel_capacity_updated_ts")
    val fuelCapacityUpdatedTs: Long? = null,
    @SerializedName("show_can_data")
    val showCanData: Boolean? = null
) {
    /**
     * A total as the server formats it, with the short and the full unit name.
     */
    data class Quantity(
        @SerializedName("value_with_unit")
        val valueWithUnit: String? = null,
        @SerializedName("value_with_full_unit")
        val valueWithFullUnit: String? = null
    )
}
