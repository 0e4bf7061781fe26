/*
 * Hosts the service-schedule screens in one navigation graph chosen from intent extras. The
 * activity finds the nav controller lazily, inflates the graph, and picks a start screen from the
 * entry source. It then hands all extras to that screen. A result with request code 2000 and
 * result code 100 pops the current screen off the back stack.
 */
package com.ixlevio.maintenanceReminders.activities

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.databinding.ActivityServiceScheduleNavigationBinding
import com.ixlevio.R
import com.ixlevio.common.base.BaseFragmentActivity

class ServiceScheduleNavigationActivity : BaseFragmentActivity() {

    private val navControllerLazy: Lazy<NavController> =
        lazy {
            // Deferred until after setContentView, when the nav host fragment is in the layout.
            val navHostFragment =
                (
                    supportFragmentManager.findFragmentById(R.id.nav_host_service_fragment) as
                        NavHostFragment
                )
            navHostFragment.navController
        }

    lateinit var binding: ActivityServiceScheduleNavigationBinding

    private val navController: NavController
        get() = navControllerLazy.value

    private fun initNavGraph() {
        var startDestination = R.navigation.nav_graph_service_schedule
        // Extras may name a different graph in "nav_graph_res"; otherwise the service-schedule
        // graph is used.
        intent?.extras?.let {
            startDestination =
                it.getInt(
                    "nav_graph_res",
                    R.navigation.nav_graph_service_schedule,
                )
        }
        val inflater = navController.navInflater
        val graph = inflater.inflate(startDestination)
        // The start screen is only overridden when extras exist; with no extras the graph keeps
        // its own start destination.
        intent?.extras?.let {
            when (it.getString("entry_source")) {
                "SOURCE_DASHBOARD_SERVICE_RECORD_LIST" ->
                    graph.setStartDestination(R.id.serviceScheduleFragment)
                else -> {
                    // Any entry source other than the dashboard list, including a missing one,
                    // opens the detail screen.
                    graph.setStartDestination(R.id.serviceScheduleDetailFragment)
                }
            }
        }

        navController.setGraph(
            graph,
            intent.extras,
        )
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must match; for example, request 2000 with result 0 leaves the back stack as
        // it is.
        if (requestCode == 2000) {
            if (resultCode == 100) {
                navController.popBackStack()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityServiceScheduleNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbarTitle(
            getString(R.string.service_schedule),
            true,
        )
        initNavGraph()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object
}
