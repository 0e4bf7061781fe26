/*
 * Creates the navigation host in code, then inflates the device graph, picks its start screen and
 * sets it.
 */
package com.ixlevio.device

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.ixlevio.R
import com.ixlevio.common.base.LocoBaseActivity

/**
 * Hosts the device flow (nav_graph_device): it starts at the code scanner, or at the device's
 * details when the extras name a "device_id". The extras become the first screen's arguments.
 */
class DeviceNavigationActivity : LocoBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored host keeps its graph and back stack; setting the graph again would reset
        // them.
        if (savedInstanceState != null) return
        val navHost = NavHostFragment()
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, navHost)
            .setPrimaryNavigationFragment(navHost)
            .commitNow()
        val navController = navHost.navController
        val graph = navController.navInflater.inflate(R.navigation.nav_graph_device)
        if (intent.hasExtra("device_id")) graph.setStartDestination(R.id.deviceDetailsFragment)
        navController.setGraph(graph, intent.extras)
    }
}
