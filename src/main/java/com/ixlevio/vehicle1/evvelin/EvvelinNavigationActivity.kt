/*
 * Runs a two-step OTP flow for one vehicle. It sets the toolbar and a stepper, then inflates the
 * navigation graph with the launching intent's extras as the start arguments, so the fragments
 * read "vehicle_id" from their own arguments. Fragments move the stepper forward through
 * StepListener, and each back press goes to the topmost navigation fragment.
 */
package com.ixlevio.vehicle1.evvelin

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.databinding.EvvelinNavigationBinding
import app.stepper.LocoStepDataProvider as StepData
import app.stepper.StepListener
import com.ixlevio.R
import com.ixlevio.common.base.BaseNavigationFragment
import com.ixlevio.common.base.LocoBaseActivity

class EvvelinNavigationActivity : LocoBaseActivity(), StepListener {

    /**
     * Lazy because the nav host fragment only exists after setContentView in onCreate; if this is
     * touched earlier, the lookup finds nothing and the cast throws.
     */
    private val navController by lazy {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_evvelin_fragment) as NavHostFragment
        navHostFragment.navController
    }

    private var binding: EvvelinNavigationBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EvvelinNavigationBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        // A missing extra gives 0, and that 0 still appears in the toolbar text.
        val vehicleId = intent.getLongExtra(VEHICLE_ID, 0)
        setupToolbar(getString(R.string.evvelin_toolbar_text, vehicleId.toString()), true)
        setupStepper()
        navigateToGraph()
    }

    private fun setupStepper() {
        // The steps are in flow order: identifier 0 while the OTP is being entered, and identifier
        // 1 after onStepSelected advances to viewing it.
        val data = arrayListOf(
            StepData(
                OTP_ENTER_STEP_IDENTIFIER,
                getString(R.string.enter_otp)
            ),
            StepData(
                OTP_VIEW_STEP_IDENTIFIER,
                getString(R.string.view_otp)
            )
        )
        binding?.stepperProgressView?.getStepperView()?.setList(data)
    }

    override fun onStepSelected() {
        binding?.stepperProgressView?.getStepperView()?.nextStep()
    }

    private fun navigateToGraph() {
        val inflater = navController.navInflater
        val graph = inflater.inflate(R.navigation.nav_graph_evvelin)
        // Passing intent.extras here makes them the start destination's arguments, which is how
        // both fragments get the vehicle id.
        navController.setGraph(graph, intent.extras)
    }

    override fun onBackPressed() {
        val manager = supportFragmentManager
        val navFragment = manager.findFragmentById(R.id.nav_host_evvelin_fragment) as NavHostFragment
        val fragmentStack = navFragment.childFragmentManager.fragments

        if (fragmentStack.isEmpty()) {
            super.onBackPressed()
        } else {
            // Only the last child fragment is asked to handle back; if it is not a
            // BaseNavigationFragment, the press does nothing.
            val lastFrag = fragmentStack.last()
            if (lastFrag is BaseNavigationFragment) {
                lastFrag.navigateUpOrFinish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared so the activity holds no view references after it is destroyed.
        binding = null
    }

    companion object {
        private const val VEHICLE_ID = "vehicle_id"
        private const val OTP_ENTER_STEP_IDENTIFIER = 0
        private const val OTP_VIEW_STEP_IDENTIFIER = 1
    }
}
