/*
 * One latitude/longitude point, with both coordinates deserialized as strings.
 */
package com.ixlevio.user.geofence.model

import com.google.gson.annotations.SerializedName

class BoundingBox {
    @SerializedName("lat")
    var lat: String? = null

    @SerializedName("long")
    var long: String? = null
}
