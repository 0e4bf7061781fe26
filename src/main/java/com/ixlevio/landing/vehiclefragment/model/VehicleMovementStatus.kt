/*
 * Holds a vehicle's movement status, when it began and when it was last updated, as mapped from
 * JSON by Gson; each field may be null.
 */
package com.ixlevio.landing.vehiclefragment.model

import com.google.gson.annotations.SerializedName

data class VehicleMovementStatus(
    @SerializedName("movement_status")var movementStatus: Int? = null,
    @SerializedName("status_since_millis")var movementSince: Long? = null,
    @SerializedName("last_updated")var lastUpdatedAt: Long? = null
)
