/*
 * Delivers one location per fetchLocation call: a cached fix at once when an enabled provider has
 * one, otherwise a single live update on the main thread, after which the listener unregisters
 * itself. The pending field holds that one live request so stopLocationUpdates can cancel it.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper

/**
 * The device's position for screens that centre on it: the last known fix at once when there is one,
 * otherwise the next fix from the GPS or network provider. Callers hold the location permission.
 */
class LocationHelper(context: Context) {

    interface LocationListener {
        fun onLocation(location: Location?)
    }

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private var pending: android.location.LocationListener? = null

    @SuppressLint("MissingPermission")
    fun fetchLocation(listener: LocationListener?) {
        listener ?: return
        val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .filter { locationManager.isProviderEnabled(it) }
        // GPS is tried before network; the first non-null cached fix wins and ends the call.
        providers.firstNotNullOfOrNull { locationManager.getLastKnownLocation(it) }?.let {
            listener.onLocation(it)
            return
        }
        // With no enabled provider the listener gets null at once.
        val provider = providers.firstOrNull() ?: return listener.onLocation(null)
        // Cancels an earlier waiting request, whose listener then never hears back.
        stopLocationUpdates()
        val update = android.location.LocationListener { location ->
            stopLocationUpdates()
            listener.onLocation(location)
        }
        pending = update
        locationManager.requestLocationUpdates(provider, 0L, 0f, update, Looper.getMainLooper())
    }

    fun stopLocationUpdates() {
        pending?.let { locationManager.removeUpdates(it) }
        pending = null
    }
}
