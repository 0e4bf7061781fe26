package com.ixlevio.maintenanceReminders.models

import com.google.gson.annotations.SerializedName

/**
 * Body of a new vendor.
 */
data class AddVendorRequest(
    @SerializedName("name")
    val name: String,
    @SerializedName("mobile_number")
    val mobileNumber: String
)
