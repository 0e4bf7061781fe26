package com.ixlevio.landing.vehiclefragment.model;

import java.util.List;

import x7.c_2;

/**
 * Health entries together with the time they were received; both are null when absent.
 */
public class HealthSummary {

    @c_2("health")
    private List<Health> health;
    @c_2("received_at")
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
