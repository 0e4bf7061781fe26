/*
 * A picked place's address and coordinates, passed between Android components as a Parcelable.
 * writeToParcel and CREATOR must handle the fields in the same order: address, then latitude, then
 * longitude.
 */
package com.ixlevio.vehicle1.eta.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A place picked as an ETA destination.
 */
data class LocoPlace(
    val address: String?,
    val latitude: Double?,
    val longitude: Double?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        // writeValue is used for the coordinates so that a null latitude or longitude survives the
        // round trip.
        parcel.writeValue(latitude)
        parcel.writeValue(longitude)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocoPlace> {
            override fun createFromParcel(parcel: Parcel) = LocoPlace(
                parcel.readString(),
                parcel.readValue(Double::class.java.classLoader) as? Double,
                parcel.readValue(Double::class.java.classLoader) as? Double
            )

            override fun newArray(size: Int): Array<LocoPlace?> = arrayOfNulls(size)
        }
    }
}
