/*
 * Shows one vehicle report, chosen by which report-type key the intent carries, with the vehicle
 * id stored as a long under that key. onCreate first rewrites a report deeplink into such an
 * extra. When onViewHolderReady runs, every report is registered with a FragmentSwitcher, and the
 * one it selects for the intent is attached. Each companion factory reads the id back from the
 * activity's intent under its own key. A new intent either restarts the activity or rebuilds the
 * tabs, and the time between onStart and onStop decides whether the screen visit is recorded.
 */
package com.ixlevio.reports.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.assetreport.AssetReportFragment
import app.extensions.ViewUtils
import app.welvotix.WelvoTixFragment
import app.inputreport.InputReportFragment
import app.movement.MovementReportFragment
import app.branoza.BranoZaFragment
import app.ui.DateFormatter
import com.ixlevio.R
import com.ixlevio.common.base.LocoBaseActivity
import com.ixlevio.common.manager.RatingManager
import navigation.FragmentSwitcher
import obd.fuel.report.OBDFuelReportFragment
import brarotia.BraroTiaFragment

class SubReportActivity : LocoBaseActivity() {

    /**
     * Built in setupReportTabs and cleared in onDestroy, so it is null before the view is ready.
     */
    private var fragmentSwitcher: FragmentSwitcher? = null
    /**
     * Key of the report shown now; onNewIntent compares it with reportType.
     */
    private var currentReportType: String? = null
    /**
     * Report key from the last report deeplink, also used as the extra key for the vehicle id. It
     * stays null, or keeps its earlier value, when the intent is not a deeplink.
     */
    private var reportType: String? = null
    /**
     * Set in onStart; onStop subtracts it to measure how long the screen was open.
     */
    private var startTimeMillis = 0L

    /**
     * Turns a deeplink into the extra shape a normal launch uses. For a path with the sub-reports
     * segment and report_type=fuel_report&vehicle_id=42, it stores 42 under "fuel_report". A
     * deeplink to this host with any other path finishes the activity. A non-deeplink intent is
     * left untouched.
     */
    private fun parseDeeplink() {
        val isDeepLink = intent?.data?.host?.contains(getString(R.string.ixlevio_deeplink_host)) ?: false
        if (isDeepLink) {
            val deepLinkUri = getIntent().data
            val isReportDeeplink =
                (deepLinkUri?.path?.contains(getString(R.string.deeplink_sub_reports_fragment)) ?: false)
            if (isReportDeeplink) {
                // A missing or non-numeric vehicle_id becomes 0.
                val vehicleId = deepLinkUri?.getQueryParameter("vehicle_id")?.toLongOrNull() ?: 0L
                reportType = deepLinkUri?.getQueryParameter("report_type")
                // Put on the activity's own intent because the companion factories read the id
                // from there by report key.
                getIntent().putExtra(reportType, vehicleId)
            } else {
                finish()
            }
        }
    }

    /**
     * Starts a fresh instance carrying only the vehicle id under the current reportType key, then
     * finishes this one, so the report is built from scratch.
     */
    private fun restartWithReportType() {
        val intent = Intent(this, SubReportActivity::class.java)
        intent.putExtra(reportType, getIntent().getLongExtra(reportType, 0))
        startActivity(intent)
        finish()
    }

    /**
     * Registers each report key with a title and a lazily called factory, then lets the switcher
     * pick an entry for the current intent; "engine_report" is passed to the switcher's
     * constructor. The chosen entry supplies the toolbar title and is attached to
     * R.id.subreport_fcv without a back-stack entry.
     */
    private fun setupReportTabs() {
        fragmentSwitcher = FragmentSwitcher(supportFragmentManager, "engine_report")
        val switcher = fragmentSwitcher ?: return
        switcher.addFragment("compressor_report", R.string.title_compressor_report) {
            createCompressorFragment(this)
        }
        switcher.addFragment("door_report", R.string.title_door_report) { createDoorFragment(this) }
        switcher.addFragment("drum_report", R.string.title_drum_report) { createDrumFragment(this) }
        switcher.addFragment("ac_report", R.string.title_ac_report) { createAcFragment(this) }
        switcher.addFragment("engine_report", R.string.title_ignition_report) {
            createEngineFragment(
                this
            )
        }
        switcher.addFragment("speed_report", R.string.title_speed_report) { createSpeedFragment(this) }
        switcher.addFragment("hourly_report", R.string.title_hourly_report) { createHourlyFragment(this) }
        switcher.addFragment("stoppage_report", R.string.title_stoppage_report) {
            createStoppageFragment(
                this
            )
        }
        switcher.addFragment("movement_report", R.string.title_movement_report) {
            createMovementFragment(
                this
            )
        }
        switcher.addFragment("fuel_report", R.string.title_fuel_report) {
            createFuelFragment(
                this
            )
        }
        switcher.addFragment("temperature_report", R.string.title_temperature_report) {
            createTemperatureFragment(
                this
            )
        }
        switcher.addFragment("obd_fuel_report", R.string.title_obd_report) {
            createObdFuelFragment(
                this
            )
        }
        val initialSelection = switcher.select(intent)

        val title = getString(initialSelection.titleResId)
        setToolbarTitle(title, true)
        // onNewIntent later compares this value to decide between restarting and rebuilding.
        currentReportType = switcher.select(intent).reportType
        initialSelection.attachTo(R.id.subreport_fcv, addToBackStack = false)
    }

    /**
     * Each factory takes the activity and reads the vehicle id from its current intent when the
     * fragment is created; a key absent from the intent gives id 0.
     */
    companion object {

        private fun createObdFuelFragment(activity: SubReportActivity): Fragment {
            return OBDFuelReportFragment.Factory.newInstance(
                activity.intent.getLongExtra(
                    "obd_fuel_report",
                    0L
                )
            )
        }

        /**
         * Door, drum, AC, engine and compressor reports share InputReportFragment and differ only
         * in the key passed to it.
         */
        private fun createDoorFragment(activity: SubReportActivity): Fragment {
            return InputReportFragment.factory.newInstance(
                "door_report",
                activity.intent.getLongExtra(
                    "door_report",
                    0L
                )
            )
        }

        private fun createDrumFragment(activity: SubReportActivity): Fragment {
            return InputReportFragment.factory.newInstance(
                "drum_report",
                activity.intent.getLongExtra(
                    "drum_report",
                    0L
                )
            )
        }

        private fun createAcFragment(activity: SubReportActivity): Fragment {
            return InputReportFragment.factory.newInstance(
                "ac_report",
                activity.intent.getLongExtra(
                    "ac_report",
                    0L
                )
            )
        }

        private fun createEngineFragment(activity: SubReportActivity): Fragment {
            return InputReportFragment.factory.newInstance(
                "engine_report",
                activity.intent.getLongExtra(
                    "engine_report",
                    0L
                )
            )
        }

        private fun createSpeedFragment(activity: SubReportActivity): Fragment {
            return BranoZaFragment.newInstance(activity.intent.getLongExtra("speed_report", 0L))

        }

        private fun createHourlyFragment(activity: SubReportActivity): Fragment {
            return WelvoTixFragment.newInstance(activity.intent.getLongExtra("hourly_report", 0L))
        }

        private fun createStoppageFragment(activity: SubReportActivity): Fragment {
            return BraroTiaFragment.newInstance(
                activity.intent.getLongExtra(
                    "stoppage_report",
                    0L
                )
            )
        }

        private fun createMovementFragment(activity: SubReportActivity): Fragment {
            return MovementReportFragment.FACTORY.newInstance(
                activity.intent.getLongExtra(
                    "movement_report",
                    0L
                )
            )
        }

        private fun createCompressorFragment(activity: SubReportActivity): Fragment {
            return InputReportFragment.factory.newInstance(
                "compressor_report",
                activity.intent.getLongExtra(
                    "compressor_report",
                    0L
                )
            )
        }

        /**
         * Fuel and temperature share AssetReportFragment, which takes the id first and the key
         * second, the reverse of InputReportFragment's argument order.
         */
        private fun createFuelFragment(activity: SubReportActivity): Fragment {
            return AssetReportFragment.factory.newInstance(
                activity.intent.getLongExtra(
                    "fuel_report",
                    0L
                ), "fuel_report"
            )
        }

        private fun createTemperatureFragment(activity: SubReportActivity): Fragment {
            return AssetReportFragment.factory.newInstance(
                activity.intent.getLongExtra("temperature_report", 0L),
                "temperature_report"
            )
        }
    }

    override fun onViewHolderReady(parent: View) {
        setupReportTabs()
    }

    /**
     * Passes each result to every fragment the manager holds, so fragments that started requests
     * through the activity still receive their results.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.fragments.forEach { fragment ->
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the layout and tabs are set up: a non-report deeplink finishes at once, and
        // a report deeplink has its vehicle id on the intent before any factory reads it.
        parseDeeplink();
        ViewUtils.applyTheme(this, R.style.LocoColorHighlightMaterialTheme)
        setupLayout(R.layout.activity_subreport, R.id.parent_coordinator_layout)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared so the switcher built on this activity's fragment manager is no longer
        // referenced after destruction.
        fragmentSwitcher = null
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent comes first so parseDeeplink and the factories read the new intent, not the
        // one that started the activity.
        setIntent(intent)
        parseDeeplink()

        // If the new intent is not a deeplink, reportType keeps its old value, so this comparison
        // uses the previous report key.
        if (reportType == currentReportType) {
            // re-create this activity.
            restartWithReportType()
        } else {
            // replace the existing fragment with the new fragment
            setupReportTabs()
        }
    }


    override fun onStart() {
        super.onStart()
        // Reset on every start, so each return to the screen is timed on its own.
        startTimeMillis = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        // report the visit once the screen stayed open longer than the threshold
        val engagedTime = System.currentTimeMillis() - startTimeMillis
        if (engagedTime > DateFormatter.MIN_ENGAGED_TIME_MILLIS) {
            RatingManager.recordScreen("LANDING")
        }
    }
}
