package com.ixlevio.vehicle1.model

import com.google.gson.annotations.SerializedName

/**
 * Response data of the device details request.
 */
data class DeviceDetailResponseModel(
    @SerializedName("success") val success: Boolean?,
    @SerializedName("data") val data: DeviceDetails?
)
