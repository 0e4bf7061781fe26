package com.ixlevio.user.geofence.model

import x7.c_2

/**
 * Both coordinates are kept as strings, as the response sends them.
 */
class BoundingBox {
    @c_2("lat")
    var lat: String? = null

    @c_2("long")
    var long: String? = null
}
