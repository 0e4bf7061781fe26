/*
 * Gson model of a vehicle's icon settings that implements Parcelable by hand so that it can travel
 * in an Intent.
 */
package com.ixlevio.vehicle1.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.ixlevio.vehicle1.icon.model.VehicleIconDetail

/**
 * A vehicle's icon and display number, as the vehicle details call returns them; passed to the
 * icon screen as an Intent extra.
 */
data class VehicleDetails(
    @SerializedName("icon_kind")
    var iconKind: String? = null,
    @SerializedName("display_number")
    var displayNumber: String? = null,
    @SerializedName("icon_details")
    var iconDetails: VehicleIconDetail? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iconKind)
        parcel.writeString(displayNumber)
        // The icon detail goes through Java serialization, which VehicleIconDetail and its nested
        // MovementStatusIcon support.
        parcel.writeSerializable(iconDetails)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VehicleDetails> {
            // Reads in the order writeToParcel wrote: icon kind, display number, then the icon
            // detail. The as? cast gives null if the serialized value is null or of another type.
            override fun createFromParcel(parcel: Parcel) = VehicleDetails(
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as? VehicleIconDetail
            )

            override fun newArray(size: Int): Array<VehicleDetails?> = arrayOfNulls(size)
        }
    }
}
