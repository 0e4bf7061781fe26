/*
 * Holds one vehicle's position and display data as mapped by Gson from fields whose names are
 * given in SerializedName. Coordinates stay strings and are parsed only when getLatLng is called.
 * motionStatus is computed from the vehicle id through VehicleStatusHelper.
 */
package com.ixlevio.prisavel.model

import com.google.android.gms.maps.model.LatLng
import com.ixlevio.user.data.model.UnitModel
import com.ixlevio.vehicle1.icon.model.VehicleIconDetail
import com.google.gson.annotations.SerializedName
import app.vehicle.status.VehicleStatusHelper

class VehicleLocation {

    @SerializedName("long")
    var long: String? = null

    @SerializedName("lat")
    var lat: String? = null

    /**
     * Both strings must be present and numeric, or this throws a NullPointerException or a
     * NumberFormatException.
     */
    fun getLatLng(): LatLng = LatLng(lat!!.toDouble(), long!!.toDouble())

    @SerializedName("icon_kind")
    val icon_kind: String? = null

    @SerializedName("orientation")
    var orientation: String? = null

    @SerializedName("time")
    var time: Int? = null

    /**
     * This starts at 0, so motionStatus falls back to 6 only when a null id is set explicitly.
     */
    @SerializedName("id")
    var vehicleId: Long? = 0

    @SerializedName("vehicle_number")
    var vehicleNumber: String? = null

    @SerializedName("icon_details")
    var iconDetails: VehicleIconDetail? = null

    @SerializedName("distance_with_unit")
    var distance: UnitModel? = null

    val motionStatus: Int
        get() {
            vehicleId?.let {
                return VehicleStatusHelper.getMovementStatus(it)
            }
            // status reported when there is no vehicle id
            return 6
        }


    @SerializedName("polyline_points")
    var polylinePoints: String? = null
}
