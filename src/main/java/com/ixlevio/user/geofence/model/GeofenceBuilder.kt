/*
 * Builds the JSON request body for a new geofence, splitting the given LatLng into numeric lat and
 * long fields next to name and radius.
 */
package com.ixlevio.user.geofence.model

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

class GeofenceBuilder(name: String?, radius: Int, latLng: LatLng) {

    @SerializedName("name")
    var name: String? = null
    @SerializedName("long")
    var lng: Double?
    @SerializedName("lat")
    var lat: Double?

    @SerializedName("radius")
    var radius: Int

    init {
        this.radius = radius
        this.lat = latLng.latitude
        this.lng = latLng.longitude
        this.name = name
    }
}
