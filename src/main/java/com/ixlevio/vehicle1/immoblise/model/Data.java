/*
 * Gson model for an immobilise response. It maps the JSON keys mobilized and
 * mobilization_request_status to boxed Integers, which stay null when the key is absent from the
 * JSON.
 */
package com.ixlevio.vehicle1.immoblise.model;

import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("mobilized")
    private Integer mobilized;
    @SerializedName("mobilization_request_status")
    private Integer mobilizationRequestStatus;

    public Integer getMobilizationRequestStatus() {
        return mobilizationRequestStatus;
    }

    public void setMobilizationRequestStatus(Integer mobilizationRequestStatus) {
        this.mobilizationRequestStatus = mobilizationRequestStatus;
    }

    public Integer getMobilized() {
        return mobilized;
    }

    public void setMobilized(Integer mobilized) {
        this.mobilized = mobilized;
    }
}
