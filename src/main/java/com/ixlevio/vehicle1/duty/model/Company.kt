package com.ixlevio.vehicle1.duty.model

import com.google.gson.annotations.SerializedName

/**
 * The company (consigner) a vehicle is on duty for.
 */
data class Company(
    @SerializedName("name")
    val name: String? = null
)
