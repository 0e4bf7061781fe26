/*
 * Gson model of a movements reply: a success flag and the route points, both nullable, read and
 * written through plain getters and setters.
 */
package com.ixlevio.vehicle1.history;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.coordinateinfo.PolyLineData;

/**
 * The route points of a vehicle over a time range, in time order.
 */
public class PolylineList {
    @SerializedName("success")
    private Boolean success;
    @SerializedName("movements")
    private List<PolyLineData> movements;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public List<PolyLineData> getMovements() {
        return movements;
    }

    public void setMovements(List<PolyLineData> movements) {
        this.movements = movements;
    }
}
