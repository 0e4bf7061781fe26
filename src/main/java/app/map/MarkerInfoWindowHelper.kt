/*
 * Supplies one custom info window view for plain map markers and clustered vehicle markers. A
 * single binding is inflated on first use and then reused. bindMarkerTag writes text into that
 * binding, and the adapter returns the same root view for every marker, so the window shows
 * whichever tag was bound last. For this reason, bindMarkerTag must be called before the window is
 * displayed.
 */
package app.map

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.databinding.MarkerInfoWindowBinding
import marker.MarkerTag
import app.vehicle.VehicleMarkerItem
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.ixlevio.common.application.LocoApplication
import com.google.maps.android.clustering.ClusterManager

class MarkerInfoWindowHelper {
    /**
     * The binding is inflated once and shared by every info window and by bindMarkerTag.
     */
    private val binding: Lazy<MarkerInfoWindowBinding> =
        lazy(BindingInflater)

    private val infoWindowAdapter = object : GoogleMap.InfoWindowAdapter {
        override fun getInfoWindow(marker: Marker): View {
            val root = getInfoWindowBinding().root
            // The width is fixed at 400 pixels, and the height wraps the text.
            root.layoutParams = LinearLayout.LayoutParams(400, LinearLayout.LayoutParams.WRAP_CONTENT)
            return root
        }

        override fun getInfoContents(marker: Marker): View? {
            // Google Maps calls this only when getInfoWindow returns null, which it never does
            // here.
            return null
        }
    }

    @SuppressLint("PotentialBehaviorOverride")
    fun attachToMap(map: GoogleMap) {
        map.setInfoWindowAdapter(infoWindowAdapter)
    }

    fun bindClusterManager(
        clusterManager: ClusterManager<VehicleMarkerItem>?,
        clusterItemInfoWindowClickListener: ClusterManager.OnClusterItemInfoWindowClickListener<VehicleMarkerItem>
    ) {
        // With a null cluster manager, both calls do nothing.
        clusterManager?.markerCollection?.setInfoWindowAdapter(infoWindowAdapter)
        clusterManager?.setOnClusterItemInfoWindowClickListener(clusterItemInfoWindowClickListener)
    }

    fun bindMarkerTag(markerTag: MarkerTag) {
        getInfoWindowBinding().apply {
            title.text = markerTag.title
            subTitle.text = markerTag.subTitle
            description.text = markerTag.description
        }
    }

    private fun getInfoWindowBinding(): MarkerInfoWindowBinding = binding.value

    private object BindingInflater : Function0<MarkerInfoWindowBinding> {
        /**
         * The view is inflated with the application's base context and no parent view.
         */
        override fun invoke(): MarkerInfoWindowBinding =
            MarkerInfoWindowBinding.inflate(LayoutInflater.from(LocoApplication.getInstance().baseContext))
    }
}
