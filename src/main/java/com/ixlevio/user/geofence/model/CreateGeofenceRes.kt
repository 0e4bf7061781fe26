package com.ixlevio.user.geofence.model

import x7.c_2

class CreateGeofenceRes {
    @c_2("success")
    var success: Boolean? = false

    @c_2("polygon")
    var geofence: Geofence? = null
}
