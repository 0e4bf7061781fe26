/*
 * A mutable holder of one position and its timestamp, turned into a Maps LatLng on demand.
 */
package com.ixlevio.vehicle1.model;

import com.google.android.gms.maps.model.LatLng;

/**
 * A vehicle position and the time it was received, used to animate the live marker.
 */
public class LocationCoordinateData {
    private double lat;
    private double lng;
    private long ts;

    public LocationCoordinateData(double lat, double lng, long ts) {
        this.lat = lat;
        this.lng = lng;
        this.ts = ts;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    /**
     * Builds a new LatLng on every call. A LatLng already returned does not follow later setter
     * changes.
     */
    public LatLng getLatLng() {
        return new LatLng(lat, lng);
    }
}
