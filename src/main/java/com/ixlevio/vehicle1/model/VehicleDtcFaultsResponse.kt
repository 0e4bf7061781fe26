/*
 * Parses the fault codes reply. The JSON data array maps to faultList, and each entry is a code
 * with its description.
 */
package com.ixlevio.vehicle1.model

import com.google.gson.annotations.SerializedName

/**
 * The diagnostic trouble codes a vehicle currently reports.
 */
data class VehicleDtcFaultsResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val faultList: List<Fault>? = null
) {
    data class Fault(
        @SerializedName("code")
        val code: String? = null,
        @SerializedName("description")
        val description: String? = null
    )
}
