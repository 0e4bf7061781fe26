// Stand-in for Google Maps (com.google.android.gms:play-services-maps): the served library never delivers a map on
// this host (no Play services), so the map is kept as state: markers, polylines, circles and the camera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Change {
        CameraPosition apply(CameraPosition from);
    }

    private final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }

    CameraPosition apply(CameraPosition from) {
        return change.apply(from);
    }
}
