package com.ixlevio.drivers.model.creation

import com.google.gson.annotations.SerializedName

/**
 * Body that assigns a driver to, or removes a driver from, a vehicle.
 */
data class ChangeDriverRequest(
    @SerializedName("driver_id") val driverId: Long?
)
