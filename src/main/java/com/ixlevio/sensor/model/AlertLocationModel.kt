/*
 * Holds an alert's location, with Gson mapping the JSON keys lat, long and address to the fields.
 * Parcelable support writes the fields in a fixed order and the parcel constructor reads them back
 * in that same order.
 */
package com.ixlevio.sensor.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AlertLocationModel(
    @SerializedName("lat")
    var lat: Double? = null,
    @SerializedName("long")
    var lng: Double? = null,
    @SerializedName("address")
    var address: String? = null
) : Parcelable {
    /**
     * The read order must match writeToParcel, and readValue brings back a null that was written
     * as null, so missing coordinates survive the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
         parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue is used instead of writeDouble so that a null lat or lng can be written.
        parcel.writeValue(lat)
        parcel.writeValue(lng)
        parcel.writeString(address)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AlertLocationModel> {
        override fun createFromParcel(parcel: Parcel): AlertLocationModel {
            return AlertLocationModel(parcel)
        }

        override fun newArray(size: Int): Array<AlertLocationModel?> {
            return arrayOfNulls(size)
        }
    }
}
