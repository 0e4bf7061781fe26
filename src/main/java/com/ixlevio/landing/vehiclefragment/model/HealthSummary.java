/*
 * Gson model pairing a vehicle's list of Health entries with the received_at time; neither is
 * primitive, so an absent key leaves null.
 */
package com.ixlevio.landing.vehiclefragment.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class HealthSummary {

    @SerializedName("health")
    private List<Health> health;
    @SerializedName("received_at")
    private Long receivedTs;

    public List<Health> getHealth() {
        return health;
    }

    public Long getReceivedTs() {
        return receivedTs;
    }

    public void setHealth(List<Health> health) {
        this.health = health;
    }

    public void setReceivedTs(Long receivedTs) {
        this.receivedTs = receivedTs;
    }
}
