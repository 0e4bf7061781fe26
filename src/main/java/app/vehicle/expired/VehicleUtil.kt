/*
 * Vehicle display helpers. They map a movement status code to an analytics label, turn polyline
 * points into map coordinates off the main thread and build "data received" or "last checked"
 * texts from the time elapsed since a timestamp.
 */
package app.vehicle.expired

import analytics3.AnalyticsEvents
import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.ixlevio.R
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import app.coordinateinfo.PolyLineData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.DateFormatter.getVehicleMovementSince

/**
 * Example: status 3 gives the idle label and 10 gives the offline label; any code not listed, such
 * as 2, falls to the disabled label.
 */
fun Vehicle.getMovementStatusLabel(): String = when (movementStatus) {
    1 -> AnalyticsEvents.getMoving()
    3 -> AnalyticsEvents.getIdle()
    10 -> AnalyticsEvents.getOffline()
    5 -> AnalyticsEvents.getInactive()
    6 -> AnalyticsEvents.getNoGps()
    else -> AnalyticsEvents.getDisabled()
}

/**
 * Points with a null latitude or longitude are skipped, so the result can be shorter than the
 * input; input order is kept, and an empty list gives an empty result.
 */
suspend fun getPolylineCoordinates(
    polylines: List<PolyLineData>,
    dispatcher: CoroutineDispatcher = Dispatchers.Default
): ArrayList<LatLng> = withContext(dispatcher) {
    val coordinates = ArrayList<LatLng>()

    for (polylineData in polylines) {
        val latitude = polylineData.latitude
        val longitude = polylineData.longitude

        if (latitude != null && longitude != null) {
            coordinates.add(LatLng(latitude.toDouble(), longitude.toDouble()))
        }
    }

    return@withContext coordinates
}

fun formatDataReceivedAt(lastDataReceivedAt: Long?, context: Context): String {
    // A null timestamp gives an empty string, so callers can bind the result without a null check.
    return if (lastDataReceivedAt != null) {
        val now = System.currentTimeMillis()
        // Example: data received five minutes ago gives diffMillis 300000, which
        // getVehicleMovementSince formats before it is trimmed and inserted into the
        // data_received_at text.
        val diffMillis = now - lastDataReceivedAt // difference between now and received time

        String.format(
            context.getString(R.string.data_received_at),
            getVehicleMovementSince(diffMillis, context).trim()
        )
    } else {
        ""
    }
}

object VehicleUtil {
    /**
     * "Last checked" with the time since [endTime], the older form of formatDataReceivedAt; empty
     * when the resources or the time are unknown.
     */
    fun getLastCheckedText(resources: android.content.res.Resources?, endTime: Long?): String {
        if (resources == null || endTime == null) return ""
        return String.format(
            resources.getString(R.string.last_checked),
            getVehicleMovementSince(System.currentTimeMillis() - endTime, null).trim()
        )
    }
}
