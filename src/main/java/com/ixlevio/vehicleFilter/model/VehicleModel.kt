/*
 * Extends BaseAutoCompleteValuesModel with a nullable vehicle id that Gson maps from vehicle_id.
 */
package com.ixlevio.vehicleFilter.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VehicleModel(
    @SerializedName("vehicle_id")
    val vehicleId: Int? = null,
) : BaseAutoCompleteValuesModel()
