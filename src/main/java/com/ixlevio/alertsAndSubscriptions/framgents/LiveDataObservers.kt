/*
 * Call this only between onCreateView and onDestroyView, because viewLifecycleOwner throws outside
 * that span; the observer is dropped when the view is destroyed.
 */
package com.ixlevio.alertsAndSubscriptions.framgents

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

/**
 * Runs [onChanged] with each value [liveData] holds while this fragment's view exists.
 */
fun <T> Fragment.observeChanges(liveData: LiveData<T>, onChanged: (T) -> Unit) {
    liveData.observe(viewLifecycleOwner) { onChanged(it) }
}
