package com.ixlevio.user.geofence.model

import com.google.android.gms.maps.model.LatLng
import x7.c_2

class GeofenceBuilder(name: String?, radius: Int, latLng: LatLng) {

    @c_2("name")
    var name: String? = null
    @c_2("long")
    var lng: Double?
    @c_2("lat")
    var lat: Double?

    @c_2("radius")
    var radius: Int

    /**
     * Copies the LatLng into separate numeric lat and lng fields so they serialize as "lat" and
     * "long".
     */
    init {
        this.radius = radius
        this.lat = latLng.latitude
        this.lng = latLng.longitude
        this.name = name
    }
}
