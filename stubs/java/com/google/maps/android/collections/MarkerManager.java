// Stand-in for android-maps-utils clustering (com.google.maps.android): it works on the Google Maps stand-in, so it
// is a stand-in too. Every item is drawn as its own marker; nothing is grouped.
package com.google.maps.android.collections;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class MarkerManager {
    private final GoogleMap map;

    public MarkerManager(GoogleMap map) {
        this.map = map;
    }

    public Collection newCollection() {
        return new Collection();
    }

    public class Collection {
        private final List<Marker> markers = new ArrayList<>();
        private GoogleMap.InfoWindowAdapter infoWindowAdapter;

        public Marker addMarker(MarkerOptions options) {
            Marker marker = map.addMarker(options);
            markers.add(marker);
            return marker;
        }

        public boolean remove(Marker marker) {
            if (!markers.remove(marker)) return false;
            marker.remove();
            return true;
        }

        public void clear() {
            for (Marker marker : markers) marker.remove();
            markers.clear();
        }

        public java.util.Collection<Marker> getMarkers() {
            return new ArrayList<>(markers);
        }

        /**
         * Only kept: no marker here takes its info window from this adapter, unlike the library,
         * which uses it for this collection's markers.
         */
        public void setInfoWindowAdapter(GoogleMap.InfoWindowAdapter adapter) {
            infoWindowAdapter = adapter;
        }
    }
}
