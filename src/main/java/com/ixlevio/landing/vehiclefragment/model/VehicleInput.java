/*
 * Carries no state at all; only a no-argument constructor exists.
 */
package com.ixlevio.landing.vehiclefragment.model;

/**
 * Input of the vehicle list, built by its factory (VehicleInput_Factory).
 */
public class VehicleInput {
    public VehicleInput() {
    }
}
