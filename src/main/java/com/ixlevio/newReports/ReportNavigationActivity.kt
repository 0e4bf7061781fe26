/*
 * Hosts the report screens in one navigation graph and picks its start screen from the launching
 * intent's "report_destination" extra. onCreate sets the layout and toolbar first, then
 * setupNavGraph builds the graph and passes the intent extras to the start screen.
 */
package com.ixlevio.newReports

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.ixlevio.R
import com.ixlevio.common.base.BaseActivity
import com.ixlevio.common.base.LocoBaseActivity
import app.databinding.ReportNavigationBinding

class ReportNavigationActivity : LocoBaseActivity() {
    private var binding: ReportNavigationBinding? = null

    /**
     * Resolved on first use, which must come after setContentView so that nav_host_fragment
     * exists; the cast throws if that id holds another fragment type.
     */
    private val navController: NavController by lazy {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHostFragment.navController
    }

    private fun setupNavGraph() {
        val navInflater = navController.navInflater
        val graph = navInflater.inflate(R.navigation.nav_graph_report)
        val bundle = intent.extras

        // No extras, no key or an unknown value all open viewReportFragment; for example
        // "report_email_destination" opens reportEmailFragment.
        val destinationId = when (bundle?.getString("report_destination")) {
            DESTINATION_EMAIL -> R.id.reportEmailFragment
            DESTINATION_GENERATE_REPORT -> R.id.generateReportFragment
            else -> R.id.viewReportFragment // fallback
        }

        // The start destination must be set before setGraph, since the graph opens on whatever
        // start it has when it is attached.
        graph.setStartDestination(destinationId)
        navController.setGraph(graph, intent.extras)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReportNavigationBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setupToolbar("", true)
        setupNavGraph()
    }

    companion object {
        private const val DESTINATION_EMAIL = "report_email_destination"
        private const val DESTINATION_GENERATE_REPORT = "generate_report_destination"
    }
}
