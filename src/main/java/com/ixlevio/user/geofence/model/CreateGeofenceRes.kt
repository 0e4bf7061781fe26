/*
 * JSON reply carrying a success flag and, under the polygon key, a Geofence.
 */
package com.ixlevio.user.geofence.model

import com.google.gson.annotations.SerializedName

class CreateGeofenceRes {
    @SerializedName("success")
    var success: Boolean? = false

    @SerializedName("polygon")
    var geofence: Geofence? = null
}
