package models

import com.google.gson.annotations.SerializedName

/**
 * The device found for a scanned serial number.
 */
data class ScannedDevice(
    @SerializedName("id") val id: Long? = null
)
