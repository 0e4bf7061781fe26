/*
 * Carries the certificate form's starting user details between Android components as a Parcelable,
 * and reads the same four fields from JSON. writeToParcel and CREATOR.createFromParcel must handle
 * the four strings in one order, because a parcel holds no field names.
 */
package com.ixlevio.taltazo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The user details the installation certificate form starts from.
 */
data class FastCertficateUserDetails(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("vehicle_make")
    val vehicleMake: String? = null,
    @SerializedName("chassis_number")
    val chassisNumber: String? = null
) : Parcelable {
    /**
     * Writes name, address, vehicleMake and chassisNumber in the order createFromParcel reads them
     * back; a null string is written as null and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeString(vehicleMake)
        parcel.writeString(chassisNumber)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which is where the Android runtime looks
         * for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<FastCertficateUserDetails> {
            override fun createFromParcel(parcel: Parcel) = FastCertficateUserDetails(
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
            )

            override fun newArray(size: Int): Array<FastCertficateUserDetails?> = arrayOfNulls(size)
        }
    }
}
