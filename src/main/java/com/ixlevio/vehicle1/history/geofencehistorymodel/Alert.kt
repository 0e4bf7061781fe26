package com.ixlevio.vehicle1.history.geofencehistorymodel

import com.google.gson.annotations.SerializedName
import com.ixlevio.user.data.model.UnitModel

/**
 * One event in a vehicle's history; value carries the event's own data (for a geofence, the
 * geofence as JSON).
 */
data class Alert(
    @SerializedName("started_ts")
    val startedTS: Long? = null,
    @SerializedName("event_type")
    val eventType: String? = null,
    @SerializedName("start_location")
    val startLocation: GeofenceLocation? = null,
    @SerializedName("end_location")
    val endLocation: GeofenceLocation? = null,
    @SerializedName("polygon")
    val polygon: Polygon? = null,
    @SerializedName("ended_ts")
    val endedTS: Long? = null,
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("value_with_unit")
    val valueWithUnit: UnitModel? = null,
    @SerializedName("refueled_in_liters")
    val refueledInLiters: Double? = null,
    @SerializedName("possible_fuel_theft_in_liters")
    val possibleFuelTheftInLiters: Double? = null,
    @SerializedName("dtc_alert_code")
    val dtcAlertCode: String? = null,
    @SerializedName("dtc_description")
    val dtcDescription: String? = null
)
