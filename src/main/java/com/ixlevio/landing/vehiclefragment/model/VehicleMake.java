/*
 * Gson-mapped make details of a vehicle with plain getters and setters. Each field is filled from
 * the JSON key in its SerializedName, and a key missing from the response leaves that field null.
 */
package com.ixlevio.landing.vehiclefragment.model;

import com.google.gson.annotations.SerializedName;

public class VehicleMake {

    /**
     * The JSON key is manufacturer_name, while the field and accessors use manufactureName.
     */
    @SerializedName("manufacturer_name")
    private String manufactureName;

    @SerializedName("model_name")
    private String modelName;

    @SerializedName("vehicle_type")
    private String vehicleType;

    public String getManufactureName() {
        return manufactureName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setManufactureName(String manufactureName) {
        this.manufactureName = manufactureName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
