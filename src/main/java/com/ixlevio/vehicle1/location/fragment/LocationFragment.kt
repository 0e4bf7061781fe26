package com.ixlevio.vehicle1.location.fragment

import com.google.android.gms.maps.model.LatLng
import com.ixlevio.R
import com.ixlevio.vehicle1.history.PolylineList
import polyline.getPolylineCoordinates

class LocationFragment {
    private suspend fun drawPolylineCoroutine(movements: PolylineList?) {
        val polylineMovements = movements?.movements
        // A null or empty movement list draws nothing and leaves the existing polyline and marker
        // in place.
        if (!polylineMovements.isNullOrEmpty()) {
            getPolylineCoordinates(polylineMovements)?.let { polylineCoords ->
                if (polylineCoords.isNotEmpty()) {
                    routePolyLine = getMapUtils().buildPolyline(polylineCoords, googleMap)
                    // The end marker goes on the first decoded coordinate.
                    selectedMarker =
                        getMapUtils().buildEndMarker(
                            polylineCoords[0],
                            R.drawable.ic_trip_end_red,
                            googleMap
                        )
                }
            }
        }
    }
}
