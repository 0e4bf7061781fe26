/*
 * Parcelable written by hand so fuel events can be parcelled. Reads must follow the write order:
 * time stamp, value, location.
 */
package com.ixlevio.sensor.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One fuel event (refuel, possible theft, ignition off): its time (seconds), fuel amount and
 * where it happened.
 */
data class AlertsDataModel(
    @SerializedName("ts")
    val timeStamp: Long? = null,
    @SerializedName("value")
    val value: Double? = null,
    @SerializedName("location")
    val location: AlertLocationModel? = null
) : Parcelable {
    /**
     * readValue gives back the nulls that writeValue stored, so absent fields stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readParcelable(AlertLocationModel::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(timeStamp)
        parcel.writeValue(value)
        parcel.writeParcelable(location, flags)
    }

    override fun describeContents(): Int = 0

    /**
     * Kotlin turns the companion named CREATOR into the static field Android looks up, so renaming
     * it breaks unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<AlertsDataModel> {
        override fun createFromParcel(parcel: Parcel): AlertsDataModel = AlertsDataModel(parcel)

        override fun newArray(size: Int): Array<AlertsDataModel?> = arrayOfNulls(size)
    }
}
