/*
 * Gson fills the fields from the vehicle list response by their serialized names. The clustering
 * library reads the item through ClusterItem: position from the location, title from the vehicle
 * number, snippet from label.
 */
package app.vehicle

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import com.google.maps.android.clustering.ClusterItem
import com.ixlevio.landing.vehiclefragment.model.Location
import com.ixlevio.landing.vehiclefragment.model.VehicleMovementStatus
import com.ixlevio.vehicle1.icon.model.VehicleIconDetail

/**
 * A tracked vehicle drawn as a marker of the all-vehicles map; [label] is the time of its last
 * position, set when the list is shown.
 */
class VehicleMarkerItem(
    @SerializedName("vehicle_id") val vehicleId: Long = 0L,
    @SerializedName("vehicle_number") val vehicleNumber: String = "",
    @SerializedName("location") val location: Location? = null,
    @SerializedName("movement_status") val movementStatus: VehicleMovementStatus? = null,
    @SerializedName("vehicle_icon") val iconDetail: VehicleIconDetail? = null,
    @SerializedName("dtc_fault_count") val dtcFaultCount: Int? = null
) : ClusterItem {

    /**
     * Null until set, and the marker then has no snippet.
     */
    var label: String? = null

    /** The last known position; (0, 0) while the vehicle has none. */
    val latLng: LatLng
        get() = location?.latLng ?: LatLng(0.0, 0.0)

    /**
     * Vehicles without a location all sit at (0, 0) and cluster together there.
     */
    override fun getPosition(): LatLng = latLng

    override fun getTitle(): String = vehicleNumber

    override fun getSnippet(): String? = label
}
