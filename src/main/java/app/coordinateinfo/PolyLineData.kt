package app.coordinateinfo

import com.ixlevio.user.data.model.UnitModel
import x7.c_2

data class PolyLineData(

    @c_2("latitude")
    var latitude: String? = null,

    @c_2("longitude")
    var longitude: String? = null,

    @c_2("orientation")
    var orientation: Float? = null,

    @c_2("speed_with_unit")
    var speed: UnitModel? = null,

    @c_2("time")
    var time: Long? = null,
) {
    fun getLatitudeValue(): String? {
        return this.latitude
    }

    fun getLongitudeValue(): String? {
        return this.longitude
    }
}
