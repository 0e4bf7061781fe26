package com.ixlevio.vehicle1.model

import com.google.gson.annotations.SerializedName

/**
 * Request model for changing a vehicle's icon.
 */
data class ChangeVehicleIconRequestModel(
    @SerializedName("icon_kind")
    val iconKind: String?,
    @SerializedName("vehicle_icon_id")
    val vehicleIconId: Int? = null,
    @SerializedName("is_custom")
    val isCustom: Boolean = false
)
