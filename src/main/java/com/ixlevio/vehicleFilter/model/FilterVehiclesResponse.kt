package com.ixlevio.vehicleFilter.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The vehicle suggestions an autocomplete request returns.
 */
@Keep
data class FilterVehiclesResponse(
    @SerializedName("data")
    val data: List<VehicleModel>? = null
)
