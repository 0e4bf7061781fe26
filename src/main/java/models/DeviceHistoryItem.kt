package models

import com.google.gson.annotations.SerializedName

/**
 * One past installation of a device: the vehicle and when it was assigned and unassigned, in
 * epoch milliseconds.
 */
data class DeviceHistoryItem(
    @SerializedName("vehicle_number") val vehicleNumber: String? = null,
    @SerializedName("assigned_at") val assignedAt: Long? = null,
    @SerializedName("unassigned_at") val unassignedAt: Long? = null
)
