/*
 * Plain linear interpolation in degrees, with only the longitude wrapped into the -180 to 180
 * range.
 */
package maputils

import com.google.android.gms.maps.model.LatLng

/**
 * The point at [fraction] of the way from [from] to [to] (0 gives from, 1 gives to), on a straight
 * line in latitude and longitude; the longitude takes the shorter way across the 180th meridian.
 */
fun interpolate(from: LatLng, to: LatLng, fraction: Float): LatLng {
    var lngDelta = to.longitude - from.longitude
    // From 170 to -170 the raw delta is -340; adding 360 gives 20, so the path crosses the
    // meridian.
    if (lngDelta > 180) lngDelta -= 360 else if (lngDelta < -180) lngDelta += 360
    var lng = from.longitude + lngDelta * fraction
    // For example, 170 plus 20 at fraction 1 is 190, brought back to -170.
    if (lng > 180) lng -= 360 else if (lng < -180) lng += 360
    return LatLng(from.latitude + (to.latitude - from.latitude) * fraction, lng)
}
