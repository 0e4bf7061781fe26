/*
 * Mutable holder pairing a searched string with a place id, an area and an address.
 */
package com.ixlevio.googlePlaces.model

data class PlaceAutocomplete(var searchedString: String,
                             var placeId: CharSequence,
                             var area: CharSequence,
                             var address: CharSequence)
