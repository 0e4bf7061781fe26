/*
 * Delivery address that Gson builds from JSON and that Android passes between components as a
 * Parcelable; every field is nullable.
 */
package com.ixlevio.taltazo_new.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeliveryAddressModel(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("state")
    val state: String?,
    @SerializedName("pincode")
    val pincode: Int?,
    @SerializedName("house_number")
    val house_number: String?,
    @SerializedName("address_line_1")
    val address_line_1: String?,
    @SerializedName("complete_address")
    val complete_address: String?
) :
    Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them; readValue keeps a null id or
     * pincode null instead of zero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Field order here must match the Parcel constructor, or values land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeValue(pincode)
        parcel.writeString(house_number)
        parcel.writeString(address_line_1)
        parcel.writeString(complete_address)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android requires the creator to be named CREATOR; newArray returns an all-null array of the
     * requested size.
     */
    companion object CREATOR : Parcelable.Creator<DeliveryAddressModel> {
        override fun createFromParcel(parcel: Parcel): DeliveryAddressModel {
            return DeliveryAddressModel(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryAddressModel?> {
            return arrayOfNulls(size)
        }
    }
}
