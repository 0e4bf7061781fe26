/*
 * Hands out the host activity's default ViewModel factory only when invoked, for the lazy view
 * model lookup.
 */
package com.ixlevio.maintenanceReminders.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactorySupplier(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
