package app.coordinateinfo

import com.ixlevio.user.data.model.UnitModel
import com.google.gson.annotations.SerializedName

data class PolyLineData(

    @SerializedName("latitude")
    var latitude: String? = null,

    @SerializedName("longitude")
    var longitude: String? = null,

    @SerializedName("orientation")
    var orientation: Float? = null,

    @SerializedName("speed_with_unit")
    var speed: UnitModel? = null,

    @SerializedName("time")
    var time: Long? = null,
) {
    fun getLatitudeValue(): String? {
        return this.latitude
    }

    fun getLongitudeValue(): String? {
        return this.longitude
    }
}
