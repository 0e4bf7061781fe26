// Stand-in for android-maps-utils clustering (com.google.maps.android): it works on the Google Maps stand-in, so it
// is a stand-in too. Every item is drawn as its own marker; nothing is grouped.
package com.google.maps.android.clustering.view;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.Set;

public interface ClusterRenderer<T extends ClusterItem> {
    void onClustersChanged(Set<? extends Cluster<T>> clusters);
}
