package com.ixlevio.common.model

import com.google.gson.annotations.SerializedName

/** The location the IP lookup answers; only the region is read. */
data class CityFromIpModel(
    @SerializedName("regionName") val region: String? = null
)
