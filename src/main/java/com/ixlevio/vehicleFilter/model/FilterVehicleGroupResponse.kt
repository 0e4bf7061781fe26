package com.ixlevio.vehicleFilter.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The vehicle group suggestions an autocomplete request returns.
 */
@Keep
data class FilterVehicleGroupResponse(
    @SerializedName("data")
    val data: List<VehicleGroupModel>? = null
)
