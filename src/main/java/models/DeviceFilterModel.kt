package models

import com.google.gson.annotations.SerializedName

/**
 * Device counts per assignment tab.
 */
data class DeviceFilterModel(
    @SerializedName("assigned") val assigned: Int? = null,
    @SerializedName("unassigned") val unassigned: Int? = null
)
