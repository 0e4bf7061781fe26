/*
 * Customises how the clustering library draws vehicles. Clusters get a black colour and carry
 * their item collection as the marker tag. Single vehicles are drawn with a centred anchor and an
 * icon built by mapUtils from heading, movement status, title and fault state. New item markers
 * are configured through MarkerOptions before they are created, while reused ones are rewritten in
 * place by onClusterItemUpdated, so both paths must apply the same settings for markers to look
 * alike.
 */
package app.injection

import android.content.Context
import androidx.core.content.ContextCompat
import app.ui.MapUtils
import app.vehicle.VehicleMarkerItem
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.ixlevio.R

class VehicleClusterRenderer(
    private val context: Context,
    map: GoogleMap?,
    private val mapUtils: MapUtils,
    clusterManager: ClusterManager<VehicleMarkerItem>
) : DefaultClusterRenderer<VehicleMarkerItem>(context, map, clusterManager) {

    /**
     * Every cluster size maps to the same black colour resource.
     */
    override fun getColor(clusterSize: Int): Int = ContextCompat.getColor(context, R.color.black)

    override fun onClusterRendered(cluster: Cluster<VehicleMarkerItem>, marker: Marker) {
        super.onClusterRendered(cluster, marker)
        
        // Tags are set on every rendered marker, so a click handler may find either a
        // cluster or a VehicleMarkerItem as the tag.
        marker.tag = cluster.items
    }

    /**
     * The superclass update runs for every reused cluster marker.
     */
    override fun onClusterUpdated(cluster: Cluster<VehicleMarkerItem>, marker: Marker) {
        super.onClusterUpdated(cluster, marker)
    }

    /**
     * The last icon argument is true only for a positive fault count: a null dtcFaultCount counts
     * as 0 and gives false, while 3 gives true.
     */
    override fun onBeforeClusterItemRendered(item: VehicleMarkerItem, markerOptions: MarkerOptions) {
        markerOptions.apply {
            position(item.latLng)
            title(item.title)
            anchor(0.5f, 0.5f)
            infoWindowAnchor(0.5f, 0.5f)
        }

        mapUtils.setIconOptions(
            markerOptions,
            item.iconDetail,
            item.location?.orientation,
            item.movementStatus?.movementStatus,
            item.title,
            true,
            (item.dtcFaultCount ?: 0) > 0
        )
    }

    override fun onClusterItemRendered(clusterItem: VehicleMarkerItem, marker: Marker) {
        super.onClusterItemRendered(clusterItem, marker)
        
        // Tagging the marker with its item lets click code read the vehicle straight from the
        // marker.
        marker.tag = clusterItem
    }

    /**
     * super is not called here. Position, title, anchors, tag and icon are all set directly,
     * matching onBeforeClusterItemRendered, so a reused marker shows the current item.
     */
    override fun onClusterItemUpdated(item: VehicleMarkerItem, marker: Marker) {
        marker.apply {
                setPosition(item.latLng)
                setTitle(item.title)
                setAnchor(0.5f, 0.5f)
                setInfoWindowAnchor(0.5f, 0.5f)
                setTag(item)
                
                mapUtils.setIconOnMarker(
                    this,
                    item.iconDetail,
                    item.location?.orientation,
                    item.movementStatus?.movementStatus,
                    item.title,
                    true,
                    (item.dtcFaultCount ?: 0) > 0
                )
            }
    }
}
