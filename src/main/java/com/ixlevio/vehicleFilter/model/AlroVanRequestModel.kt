/*
 * Request body with two optional id lists that Gson maps to snake_case keys, both null by default.
 */
package com.ixlevio.vehicleFilter.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AlroVanRequestModel(
    @SerializedName("sub_user_ids")
    val subUserIds: List<Int>? = null,

    @SerializedName("vehicle_group_ids")
    val vehicleGroupIds: List<Int>? = null

)
