/*
 * Holds one vehicle's record as Gson reads it from JSON, with each property bound to its JSON key
 * by @SerializedName rather than by its Kotlin name. Nested objects such as movement status, icon,
 * make, location, duty and stats map to their own model types. Every property is a nullable var,
 * so callers must handle missing data.
 */
package com.ixlevio.landing.vehiclefragment.model

import com.google.gson.annotations.SerializedName
import com.ixlevio.taltazo.model.TaltazoTransactionDetail
import com.ixlevio.vehicle1.duty.model.Company
import com.ixlevio.vehicle1.icon.model.VehicleIconDetail

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Gson can then
 * leave absent keys at their defaults, such as 0 for dtcFaultCount and false for isExpiring, while
 * an explicit JSON null still sets null.
 */
data class VehicleDataModel(
    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("number")
    var number: String? = null,
    @SerializedName("state")
    var state: Int? = null,
    @SerializedName("expired")
    var isExpired: Boolean? = null,
    @SerializedName("has_subscription")
    var hasSubscription: Boolean? = null,
    @SerializedName("has_gps")
    var hasGps: Boolean? = null,
    @SerializedName("permissions")
    var permissions: Long? = null,
    @SerializedName("evvelin_type")
    var evvelinType: String? = null,

    @SerializedName("vehicle_movement_status")
    var vehicleMovementStatus: VehicleMovementStatus? = null,
    @SerializedName("icon_details")
    var vehicleIcon: VehicleIconDetail? = null,
    @SerializedName("taltazo")
    var lastTaltazoTransaction: TaltazoTransactionDetail? = null,
    @SerializedName("dtc_fault_count")
    var dtcFaultCount: Int? = 0,
    @SerializedName("make")
    var vehicleMake: VehicleMake? = null,
    @SerializedName("location")
    var location: Location? = null,
    @SerializedName("active_duty")
    var activeDuty: Company? = null,
    @SerializedName("uses_immobilization")
    var usesImmobilization: Boolean? = false,
    @SerializedName("expires_at")
    var expiresAt: Long? = 0L,
    @SerializedName("assigned_drivers")
    var driverList: List<Long>? = null,
    @SerializedName("todays_stats")
    var todayReport: TodayReport? = null,
    @SerializedName("renewal_status")
    var renewalStatus: Int? = null,
    @SerializedName("expiring")
    var isExpiring: Boolean? = false,
    @SerializedName("stats")
    var vehicleStats: VehicleStats? = null
)
