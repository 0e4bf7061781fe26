// Stand-in for Google Maps (com.google.android.gms:play-services-maps): the served library never delivers a map on
// this host (no Play services), so the map is kept as state: markers, polylines, circles and the camera.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
