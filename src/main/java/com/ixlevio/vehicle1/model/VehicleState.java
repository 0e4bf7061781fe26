/*
 * Gson model of a registration state, keyed for UniqueIdentifiable by its id as text.
 */
package com.ixlevio.vehicle1.model;

import com.google.gson.annotations.SerializedName;

import identity.UniqueIdentifiable;

/**
 * A state (region) a vehicle can be registered in, keyed by its id.
 */
public class VehicleState implements UniqueIdentifiable {
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getUniqueId() {
        // A null id gives the string "null" instead of throwing.
        return String.valueOf(id);
    }
}
