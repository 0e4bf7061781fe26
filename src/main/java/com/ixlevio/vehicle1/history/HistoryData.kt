/*
 * Holds a trip's parsed route points, read from either the locations or the movements JSON key,
 * apart from the points set for drawing.
 */
package com.ixlevio.vehicle1.history

import app.coordinateinfo.PolyLineData
import com.google.gson.annotations.SerializedName

/**
 * The traced route of a trip (its points as locations, or as movements like a vehicle's polyline);
 * polyLineDataList holds the points the map draws.
 */
data class HistoryData(
    @SerializedName(value = "locations", alternate = ["movements"])
    var locationList: List<PolyLineData>? = null
) {
    var polyLineDataList: List<PolyLineData>? = null
        private set

    /**
     * Drops the points drawn before and takes the given ones.
     */
    fun invalidateAndSetPolyLineDataList(locations: List<PolyLineData>) {
        // Copies into a new list, so later changes to the caller's list do not reach the drawn
        // points.
        polyLineDataList = ArrayList(locations)
    }
}
