package com.ixlevio.vehicle1.location.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.GoogleMap

/**
 * Creates view models through their constructor that takes a [GoogleMap].
 */
class GoogleMapViewModelFactory(private val googleMap: GoogleMap) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested class must declare a public constructor taking exactly one GoogleMap;
        // otherwise getConstructor throws NoSuchMethodException.
        return modelClass.getConstructor(GoogleMap::class.java).newInstance(googleMap) as T
    }
}
