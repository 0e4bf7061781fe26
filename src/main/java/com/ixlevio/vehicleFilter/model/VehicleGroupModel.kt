/*
 * Extends BaseAutoCompleteValuesModel with a nullable group id that Gson maps from
 * vehicle_group_id.
 */
package com.ixlevio.vehicleFilter.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VehicleGroupModel(
    @SerializedName("vehicle_group_id")
    val vehicleGroupId: Int? = null,
) : BaseAutoCompleteValuesModel()
