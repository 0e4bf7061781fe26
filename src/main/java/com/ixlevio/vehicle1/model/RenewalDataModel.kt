package com.ixlevio.vehicle1.model

/**
 * A vehicle listed for subscription renewal: its id, number and whether it has already expired
 * (otherwise it expires soon).
 */
data class RenewalDataModel(
    val id: Long,
    val vehicleNumber: String?,
    val isExpired: Boolean
)
