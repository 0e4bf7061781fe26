package models

import com.google.gson.annotations.SerializedName

/**
 * Outcome of an assign or unassign request.
 */
data class DeviceAssignResult(
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("message") val message: String? = null
)
