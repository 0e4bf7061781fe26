package com.ixlevio.vehicle1.model

import x7.c_2

/**
 * Response data of the device details request.
 */
data class DeviceDetailResponseModel(
    @c_2("success") val success: Boolean?,
    @c_2("data") val data: DeviceDetails?
)
