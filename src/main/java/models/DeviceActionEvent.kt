package models

import com.google.gson.annotations.SerializedName

/**
 * One GPS device as the device list and the device detail show it: its numbers, the vehicle it is
 * installed on, whether it is portable, its assignment status and its assignment history.
 */
data class DeviceActionEvent(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("device_id") val deviceId: Long? = null,
    @SerializedName("device_number") val deviceNumber: String? = null,
    @SerializedName("device_name") val deviceName: String? = null,
    @SerializedName("registration_number") val registrationNumber: String? = null,
    @SerializedName("vehicle_number") val vehicleNumber: String? = null,
    @SerializedName("assigned_vehicle") val assignedVehicle: String? = null,
    @SerializedName("fleet_name") val fleetName: String? = null,
    @SerializedName("is_portable") val isPortable: Boolean? = null,
    @SerializedName("assignment_status") val assignmentStatus: Int? = null,
    @SerializedName("status") val status: Int? = null,
    @SerializedName("history") val history: List<DeviceHistoryItem>? = null
)
