// Stand-in for android-maps-utils clustering (com.google.maps.android): it works on the Google Maps stand-in, so it
// is a stand-in too. Every item is drawn as its own marker; nothing is grouped.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

public interface Cluster<T extends ClusterItem> {
    LatLng getPosition();

    Collection<T> getItems();

    int getSize();
}
