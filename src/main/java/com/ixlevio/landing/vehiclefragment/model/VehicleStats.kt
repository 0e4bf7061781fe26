/*
 * Wraps the report Gson maps from the "last_1h_stats" key; it may be null.
 */
package com.ixlevio.landing.vehiclefragment.model

import com.google.gson.annotations.SerializedName

data class VehicleStats(
    @SerializedName("last_1h_stats")var lastOneHourReport: TodayReport? = null
)
