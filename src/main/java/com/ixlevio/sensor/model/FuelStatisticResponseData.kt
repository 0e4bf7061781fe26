/*
 * Writes the whole graph model as one string, so FuelGraphDataModel and its nested types need no
 * Parcelable code of their own.
 */
package com.ixlevio.sensor.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * A vehicle's fuel statistics. It travels to the full screen chart as an Intent extra, the data
 * carried as its JSON.
 */
data class FuelStatisticResponseData(
    @SerializedName("data")
    val data: FuelGraphDataModel? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null data writes a null string, which createFromParcel turns back into null data.
        parcel.writeString(data?.let { Gson().toJson(it) })
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FuelStatisticResponseData> {
            override fun createFromParcel(parcel: Parcel) = FuelStatisticResponseData(
                parcel.readString()?.let { Gson().fromJson(it, FuelGraphDataModel::class.java) }
            )

            override fun newArray(size: Int): Array<FuelStatisticResponseData?> = arrayOfNulls(size)
        }
    }
}
