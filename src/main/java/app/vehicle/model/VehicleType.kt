/*
 * Holds the display attributes of a vehicle type and makes them Parcelable. writeToParcel writes
 * the five fields in declaration order, and the Parcel constructor reads them back in that same
 * order.
 */
package app.vehicle.model

import android.os.Parcel
import android.os.Parcelable

data class VehicleType(
    var vehicleName: String,
    var vehicleIconId: Int,
    var vehicleType: Int,
    var vehicleBgColor: Int,
    private var vehicleStatusBarColor: Int,
) : Parcelable {

    /**
     * The reads must mirror the write order exactly. A null name is read back as an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun toString(): String {
        // The output includes the private status bar color, which has no public accessor.
        return "VehicleType(vehicleName='$vehicleName', vehicleIconId=$vehicleIconId, vehicleType=$vehicleType, vehicleBgColor=$vehicleBgColor, vehicleStatusBarColor=$vehicleStatusBarColor)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vehicleName)
        parcel.writeInt(vehicleIconId)
        parcel.writeInt(vehicleType)
        parcel.writeInt(vehicleBgColor)
        parcel.writeInt(vehicleStatusBarColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this object under the name CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<VehicleType> {
        override fun createFromParcel(parcel: Parcel): VehicleType {
            return VehicleType(parcel)
        }

        override fun newArray(size: Int): Array<VehicleType?> {
            // The returned array is sized for the requested count and filled with nulls.
            return arrayOfNulls(size)
        }
    }

}
