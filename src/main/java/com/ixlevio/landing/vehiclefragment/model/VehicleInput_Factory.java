/*
 * Dagger factory that builds a fresh VehicleInput on every get call, while create always returns
 * one shared factory, built lazily by the nested holder class.
 */
package com.ixlevio.landing.vehiclefragment.model;

import dagger.internal.Factory;

public final class VehicleInput_Factory implements Factory {

    public static VehicleInput_Factory create() {
        return VehicleInput_Factory.InstanceHolder.instance;
    }

    public static VehicleInput newInstance() {
        return new VehicleInput();
    }

    @Override
    public VehicleInput get() {
        return newInstance();
    }

    private static final class InstanceHolder {

        private static final VehicleInput_Factory instance = new VehicleInput_Factory();
    }
}
