/*
 * Collects vehicle attributes one setter at a time and turns them into a Vehicle on build. Each
 * setter stores its argument and returns the same builder, so calls chain. build can be called
 * after any subset of setters; fields never set keep their Java defaults, which is 0 for id and
 * movementStatus and null for the object fields.
 */
package com.ixlevio.landing.vehiclefragment.model;

import java.util.List;

public class VehicleConfigBuilder {
    private List<Long> cardIdList;
    private HealthSummary healthSummary;
    private long id;
    private Location location;
    private String movementSince;
    private int movementStatus;
    /**
     * Boxed, so it stays null when setStatesList is never called, unlike the int fields, which
     * default to 0.
     */
    private Integer statesList;
    private int status;
    private List<Long> tagList;
    private VehicleMake vehicleMake;
    private String vehicleNumber;

    /**
     * Passes the stored values by position to the Vehicle constructor, so the order id, number,
     * make, location, movementStatus, statesList, movementSince must match that constructor's
     * parameters.
     */
    public Vehicle build() {
        return new Vehicle(
                this.id,
                this.vehicleNumber,
                this.vehicleMake,
                this.location,
                this.movementStatus,
                this.statesList,
                this.movementSince);
    }

    public VehicleConfigBuilder setCardIdList(List<Long> value) {
        this.cardIdList = value;
        return this;
    }

    public VehicleConfigBuilder setHealthSummary(HealthSummary value) {
        this.healthSummary = value;
        return this;
    }

    public VehicleConfigBuilder setId(long value) {
        this.id = value;
        return this;
    }

    public VehicleConfigBuilder setLocation(Location value) {
        this.location = value;
        return this;
    }

    public VehicleConfigBuilder setMovementSince(String value) {
        this.movementSince = value;
        return this;
    }

    public VehicleConfigBuilder setMovementStatus(int value) {
        this.movementStatus = value;
        return this;
    }

    public VehicleConfigBuilder setStatesList(Integer value) {
        this.statesList = value;
        return this;
    }

    public VehicleConfigBuilder setStatus(int value) {
        this.status = value;
        return this;
    }

    public VehicleConfigBuilder setTagList(List<Long> value) {
        this.tagList = value;
        return this;
    }

    public VehicleConfigBuilder setVehicleMake(VehicleMake value) {
        this.vehicleMake = value;
        return this;
    }

    public VehicleConfigBuilder setVehicleNumber(String value) {
        this.vehicleNumber = value;
        return this;
    }
}
