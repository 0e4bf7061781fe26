package app.coordinateinfo

import android.view.View
import com.google.android.gms.maps.model.Marker
import com.ixlevio.user.data.model.UnitModel

/**
 * Describes a map panel that owns one marker and an integer state.
 */
interface MapPanel {
    fun isPlaying(): Boolean
    fun getMarker(): Marker?
    fun getState(): Int
    fun setState(state: Int)
    /**
     * Returns the panel to its starting condition.
     */
    fun reset()
    fun getSeekProgress(): Int?
    fun pausePlayback()
    fun resumePlayback()
    /**
     * Fills the marker's info window with the time and speed of the current point.
     */
    fun updateInfoWindow(view: View, time: Long?, speed: UnitModel?)
}
