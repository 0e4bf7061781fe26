/*
 * Gson model of a vehicle's last reported position: an address object, latitude and longitude kept
 * as strings, orientation, receive time and speed with its unit. getLatLng turns the two strings
 * into a map LatLng only when both pass the coordinate check.
 */
package com.ixlevio.landing.vehiclefragment.model;

import com.google.android.gms.maps.model.LatLng;
import com.ixlevio.user.data.model.UnitModel;

import app.ui.CurrencyFormatter;

import com.google.gson.annotations.SerializedName;

public class Location  {

    @SerializedName("address")
    private VehicleAddress address;
    @SerializedName("lat")
    private String latitude;
    @SerializedName("long")
    private String longitude;
    /**
     * A primitive float, so a missing orientation reads as 0.
     */
    @SerializedName("orientation")
    private float orientation;
    @SerializedName("received_ts")
    private Long receivedTs;
    @SerializedName("speed_with_unit")
    private UnitModel speed;

    /**
     * Null when the JSON had no address object.
     */
    public String getAddress() {
        return address == null ? null : address.getAddress();
    }

    /**
     * Returns null unless both strings pass isValidCoordinate, so callers must check for null
     * before using the position. parseDouble runs only after that check.
     */
    public LatLng getLatLng() {
        if (CurrencyFormatter.isValidCoordinate(latitude) && CurrencyFormatter.isValidCoordinate(longitude)) {
            return new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        }
        return null;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public float getOrientation() {
        return orientation;
    }

    public Long getReceivedTs() {
        return receivedTs;
    }

    public UnitModel getSpeed() {
        return speed;
    }

    /**
     * Only edits an existing address object. When none was parsed the call does nothing, and
     * getAddress still returns null.
     */
    public void setAddress(String address) {
        if (this.address != null) {
            this.address.setAddress(address);
        }
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setOrientation(float orientation) {
        this.orientation = orientation;
    }

    public void setReceivedTs(Long receivedTs) {
        this.receivedTs = receivedTs;
    }

    public void setSpeed(UnitModel speed) {
        this.speed = speed;
    }
}
