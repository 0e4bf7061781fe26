/*
 * Holds one geofence mapped from JSON fields and passes it between Android components as a
 * Parcelable. The constructor reads fields in the same order writeToParcel writes them, so the two
 * must change together, and CREATOR sends unparcelling to that constructor. Coordinates stay
 * strings and become a LatLng only on demand.
 */
package com.ixlevio.user.geofence.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

class Geofence protected constructor(`in`: Parcel) : Parcelable {

    @SerializedName("id")
    internal var id: Int? = null
    @SerializedName("name")
    internal var name: String? = null
    @SerializedName("radius")
    internal var radius: Int? = null
    @SerializedName("long")
    internal var lng: String? = null
    @SerializedName("lat")
    internal var lat: String? = null
    @SerializedName("updated_at")
    internal var updatedAt: Long? = null

    /**
     * Exposes lng under the name long; reads and writes go straight to that field.
     */
    var long: String?
        get() = lng
        set(long) {
            this.lng = long
        }

    @SerializedName("bounding_box")
    internal var boundingBox: List<BoundingBox>? = null

    /**
     * Parses lat and lng on every access, so a null in either throws from !!, and a non-numeric
     * string throws NumberFormatException; lat "12.5" with lng "77.1" gives LatLng(12.5, 77.1).
     */
    val latLng: LatLng
        get() =
            LatLng(java.lang.Double.parseDouble(lat!!), java.lang.Double.parseDouble(lng!!))

    /**
     * Read order is id, name, lat, lng, radius, updatedAt, then the LatLng, matching writeToParcel
     * exactly.
     */
    init {
        id = `in`.readInt()
        name = `in`.readString()
        lat = `in`.readString()
        lng = `in`.readString()
        radius = `in`.readInt()
        updatedAt = `in`.readLong()
        `in`.readParcelable<LatLng>(LatLng::class.java.classLoader)
    }


    override fun writeToParcel(parcel: Parcel, i: Int) {
        // id, radius and updatedAt must be set before parcelling, since each is unwrapped with !!.
        parcel.writeInt(id!!)
        parcel.writeString(name)
        parcel.writeString(lat)
        parcel.writeString(lng)
        parcel.writeInt(radius!!)
        parcel.writeLong(updatedAt!!)
        // latLng is written after the other fields and the constructor reads it back and discards
        // it; it is written as null when lat or lng is null, and throws if either is not numeric.
        parcel.writeParcelable(if (lat != null && lng != null) latLng else null, i)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Geofence> = object : Parcelable.Creator<Geofence> {
            override fun createFromParcel(`in`: Parcel): Geofence {
                return Geofence(`in`)
            }

            override fun newArray(size: Int): Array<Geofence?> {
                return arrayOfNulls(size)
            }
        }
    }

}
