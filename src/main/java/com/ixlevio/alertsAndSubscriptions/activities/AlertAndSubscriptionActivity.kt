/*
 * Hosts the alert-details navigation graph and turns an incoming deep link into intent extras
 * before the graph is built. onCreate inflates the layout, copies deep-link query parameters onto
 * the activity intent, sets the toolbar title, then inflates the graph and picks its start
 * destination from the "entry_source" extra. setupNavigation passes intent.extras to setGraph, so
 * handleDeepLink must run first or the deep-link values would not reach the start fragment. Back
 * presses go to the top fragment in the nav host.
 */
package com.ixlevio.alertsAndSubscriptions.activities

import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.ixlevio.R
import com.ixlevio.common.base.BaseNavigationFragment
import com.ixlevio.common.base.LocoBaseActivity
import app.databinding.AddCapacityDialog
import app.extensions.ViewUtils
import app.ui.DateFormatter
import alerts.viewmodel.AlertsAndSubscriptionViewModel

class AlertAndSubscriptionActivity : LocoBaseActivity() {

    /**
     * Resolved lazily so the host is looked up only after setContentView has added it; an earlier
     * lookup would find no fragment and the cast would throw.
     */
    private val navController: NavController by lazy {
        val navHostFragment: NavHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_alert_details_fragment) as NavHostFragment
        navHostFragment.navController
    }

    lateinit var binding: AddCapacityDialog

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AddCapacityDialog.inflate(layoutInflater)
        setContentView(binding.root)
        handleDeepLink()
        setToolbarTitle(getString(R.string.passbook_alerts), true)

        setupNavigation()
    }


    private fun handleDeepLink() {
        // A missing URI or host gives null, which is not true, so only links whose host contains
        // the deep-link host string are handled.
        if (intent.data?.host?.contains(getString(R.string.ixlevio_deeplink_host)) == true) {
            openAlertDetailsFromUri(intent.data)
        }
    }


    private fun openAlertDetailsFromUri(uri: Uri?) {
        if (uri?.path?.contains(getString(R.string.deeplink_alert_detail)) == true) {
            // A timestamp that is not a number is treated as absent, as is a non-numeric
            // alert_id.
            val time: Long? = uri.getQueryParameter("timestamp")?.toLongOrNull()

            intent.putExtra("key_alert_id", uri.getQueryParameter("alert_id")?.toLongOrNull())
            intent.putExtra("key_event_id", uri.getQueryParameter("event_id"))
            intent.putExtra("key_alert_title", uri.getQueryParameter("alert_name"))
            intent.putExtra("key_selected_start_time", time)
            // The end time comes from the timestamp turned into a date, formatted, and parsed
            // back. With no valid timestamp it is 0L while the start time stays null.
            intent.putExtra("key_selected_end_time", time?.let {
                val date = ViewUtils.toDate(it)
                val formatDate = DateFormatter.format(date)
                ViewUtils.toTimestamp(formatDate)
            } ?: 0L)
        }
    }


    private fun setupNavigation() {
        val navController = this.navController
        val navGraph = navController.navInflater.inflate(R.navigation.nav_graph_alert_details)
        val bundle = intent.extras
        // Any other value, including a missing extra, starts at alert details.
        val startDestination = when (bundle?.getString("entry_source")) {
            "alert_details" -> R.id.alertDetailsFragment
            "create_subscription" -> R.id.createSubscriptionFragment
            else -> R.id.alertDetailsFragment
        }
        navGraph.setStartDestination(startDestination)
        // The same extras, including those written from a deep link, become the start
        // destination's arguments.
        navController.setGraph(navGraph, intent.extras)
    }

    override fun onBackPressed() {
        val navHostFragment: NavHostFragment? =
            supportFragmentManager.findFragmentById(R.id.nav_host_alert_details_fragment) as? NavHostFragment

        val fragments: List<Fragment>? = navHostFragment?.childFragmentManager?.fragments

        // The top child fragment handles back itself; only an empty host falls back to the default.
        if (fragments?.isNotEmpty() == true) {
            // The last fragment in the child manager is taken as the visible one. If it is not a
            // BaseNavigationFragment, the press is consumed and nothing happens.
            val currentFragment: Fragment = fragments.last()
            (currentFragment as? BaseNavigationFragment)?.navigateUpOrFinish()
        } else {
            super.onBackPressed()
        }
    }

    private val viewModel by viewModels<AlertsAndSubscriptionViewModel>()
}
