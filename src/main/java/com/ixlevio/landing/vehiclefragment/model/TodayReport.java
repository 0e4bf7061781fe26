/*
 * Gson-mapped movement totals: distance as a UnitModel plus running, stoppage and idling durations
 * as Long. Each field stays null when its key is missing from the JSON, so readers must null-check
 * every getter.
 */
package com.ixlevio.landing.vehiclefragment.model;

import com.google.gson.annotations.SerializedName;
import com.ixlevio.user.data.model.UnitModel;

/**
 * A vehicle's movement totals over a period (today, or the last hour).
 */
public class TodayReport {
    @SerializedName("distance")
    private UnitModel distance;
    @SerializedName("running_time")
    private Long runningTime;
    @SerializedName("stoppage_time")
    private Long stoppageTime;
    @SerializedName("idling_time")
    private Long idlingTime;

    public UnitModel getDistance() {
        return distance;
    }

    public Long getRunningTime() {
        return runningTime;
    }

    public Long getStoppageTime() {
        return stoppageTime;
    }

    public Long getIdlingTime() {
        return idlingTime;
    }
}
