/*
 * Create-vehicle body of three optional strings, sent under their snake_case keys.
 */
package com.ixlevio.documents.models

import com.google.gson.annotations.SerializedName

data class AddVehicleRequest(
    @SerializedName("vehicle_number") val vehicleNumber: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("icon_kind") val iconKind: String?
) : AddEntityRequestModel()
