/*
 * Parses a reverse geocoding reply whose addresses list wraps each address string in its own
 * object.
 */
package com.ixlevio.vehicle1.history

import com.google.gson.annotations.SerializedName

/**
 * Reverse geocoding result: one address per coordinate asked for.
 */
data class GetCoordinateAddress(
    @SerializedName("addresses")
    val addresses: List<Address>? = null
) {
    data class Address(
        @SerializedName("address")
        val address: String? = null
    )
}
