package com.ixlevio.vehicleFilter.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The sub-user suggestions an autocomplete request returns.
 */
@Keep
data class FilterSubUserResponse(
    @SerializedName("data")
    val data: List<SubUserValuesModel>? = null
)
