/*
 * Holds one Gson-mapped address string, null when the key is absent; the setter lets code replace
 * it after parsing.
 */
package com.ixlevio.landing.vehiclefragment.model;

import com.google.gson.annotations.SerializedName;

/**
 * The address a vehicle's last position resolves to.
 */
public class VehicleAddress {
    @SerializedName("address")
    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
