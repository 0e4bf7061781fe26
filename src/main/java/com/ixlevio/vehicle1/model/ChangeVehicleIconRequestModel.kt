package com.ixlevio.vehicle1.model

import x7.c_2

/**
 * Request model for changing a vehicle's icon.
 */
data class ChangeVehicleIconRequestModel(
    @c_2("icon_kind")
    val iconKind: String?,
    @c_2("vehicle_icon_id")
    val vehicleIconId: Int? = null,
    @c_2("is_custom")
    val isCustom: Boolean = false
)
