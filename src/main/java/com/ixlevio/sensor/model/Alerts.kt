/*
 * Groups alert lists under numeric JSON keys, which Gson maps to ignition-off, refueling and
 * possible-fuel-theft alerts. Each list may be null when its key is absent. For Parcelable, the
 * three lists are written as typed lists and rebuilt through AlertsDataModel.CREATOR in the same
 * order.
 */
package com.ixlevio.sensor.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Alerts(
    @SerializedName("9")
    val ignitionOffAlert: List<AlertsDataModel>? = null,
    @SerializedName("10")
    val refuelingAlert: List<AlertsDataModel>? = null,
    @SerializedName("11")
    val possibleFuelTheftAlert: List<AlertsDataModel>? = null,
) : Parcelable {
    /**
     * Reads the lists in the same order writeToParcel wrote them; swapping them would put alerts
     * in the wrong category.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(AlertsDataModel.CREATOR),
        parcel.createTypedArrayList(AlertsDataModel.CREATOR),
        parcel.createTypedArrayList(AlertsDataModel.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeTypedList records a null list as null, and createTypedArrayList returns null for
        // it, so absent categories stay null.
        parcel.writeTypedList(ignitionOffAlert)
        parcel.writeTypedList(refuelingAlert)
        parcel.writeTypedList(possibleFuelTheftAlert)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Alerts> {
        override fun createFromParcel(parcel: Parcel): Alerts {
            return Alerts(parcel)
        }

        override fun newArray(size: Int): Array<Alerts?> {
            return arrayOfNulls(size)
        }
    }
}
