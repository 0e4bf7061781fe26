package app.coordinateinfo

import com.google.android.gms.maps.model.Marker

/**
 * Describes a map panel that owns one marker and an integer state.
 */
interface MapPanel {
    fun isReady(): Boolean
    val marker: Marker
    var state: Int
    /**
     * Returns the panel to its starting condition.
     */
    fun reset()
}
