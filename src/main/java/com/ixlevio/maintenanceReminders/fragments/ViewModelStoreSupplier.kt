/*
 * Hands out the host activity's ViewModelStore when invoked, so view models made with it are
 * shared through that activity.
 */
package com.ixlevio.maintenanceReminders.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreSupplier(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
