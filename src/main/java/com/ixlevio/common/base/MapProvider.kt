/*
 * Lets a holder expose its GoogleMap, or null when it has none.
 */
package com.ixlevio.common.base

import com.google.android.gms.maps.GoogleMap

interface MapProvider {
    fun getGoogleMap(): GoogleMap?
}
