/*
 * Gson-mapped pair of integers for fleet type and fleet size.
 */
package app.fleet

import com.google.gson.annotations.SerializedName

data class FleetModel(
    @SerializedName("fleet_type")
    val fleetType: Int,

    @SerializedName("fleet_size")
    val fleetSize: Int
)
