/*
 * Lets the user choose a distance unit and submit it, restarting from the splash screen on
 * success. onViewHolderReady starts two observers. One ties the single button's enabled state to
 * whether the selection changed; the other builds the searchable list once the units list arrives
 * and hides the loader at that point. Taps in the list go to viewModel.selectUnit, and the button
 * submits the change. The back press asks for confirmation only while the button is enabled.
 */
package com.ixlevio.user.profile

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.ResultHolder
import app.databinding.ActivitySelectUnitBinding
import app.extensions.hide
import app.extensions.setEnabledWithListener
import app.extensions.show
import app.extensions.toButtonLabel
import assetinput.ToastUtils
import adapters.SearchableAdapter
import com.ixlevio.R
import com.ixlevio.common.base.LocoBaseActivity
import com.ixlevio.common.manager.AppInitialiser
import com.ixlevio.user.data.model.UnitsListModel
import preferences.PreferenceManager
import dialogs.ConfirmDialog
import dialogs.ConfirmationListener
import usersettings.UnitSettingsViewModel

class SelectUnitActivity : LocoBaseActivity() {
    private val viewModel: UnitSettingsViewModel by viewModels()
    private lateinit var binding: ActivitySelectUnitBinding

    /**
     * Named for back but attached to the submit button; a click submits the unit change.
     */
    private val backClickListener: View.OnClickListener =
        View.OnClickListener { v -> onBackClick(v) }

    private fun onBackClick(v: View?) {
        submitUnitChange()
    }

    override fun onViewHolderReady(view: View) {
        observeButtonState()
        observeUnitsList()
    }

    private fun observeButtonState() {
        viewModel.getUnitsChanged().observe(this) { state ->
            updateButtonState(state)
        }
    }

    /**
     * The changed flag is passed together with the submit listener to the extension on the single
     * button.
     */
    private fun updateButtonState(state: Boolean) {
        binding.buttonLayout.singleButton.setEnabledWithListener(
            state,
            this.backClickListener
        )
    }

    private fun observeUnitsList() {
        viewModel.getUnitsList().observe(this) { model ->
            updateUnitsList(model)
        }
    }

    private fun updateUnitsList(model: ResultHolder<UnitsListModel>) {
        // Emissions without a value are ignored, so the loader stays until data arrives.
        model.value?.let {
            binding.loaderLayout.llLoader.hide()
            // Units are stored in the view model first so that getUnitNames and
            // getSelectedUnitName below read this list.
            viewModel.setUnits(it.data)
            setupUnitList(viewModel.getUnitNames())
        }
    }

    private fun setupUnitList(unitNames: List<String>) {
        binding.unitsList.layoutManager = LinearLayoutManager(this)
        binding.unitsList.adapter = SearchableAdapter(
            unitNames,
            viewModel.getSelectedUnitName()
        ) { unitName ->
            viewModel.selectUnit(unitName)
        }
    }

    override fun onBackPressed() {
        // An enabled button means an unsubmitted change, so leaving asks first; otherwise the
        // screen just closes.
        if (binding.buttonLayout.singleButton.isEnabled) {
            showExitDialog()
        } else {
            finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectUnitBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onViewHolderReady(binding.root)
        setupToolbar(getString(R.string.units), true)
    }

    private fun showExitDialog() {
        ConfirmDialog(
            this,
            "",
            getString(R.string.units_alert_back),
            getString(R.string.yes_text),
            getString(R.string.cancel_text).toButtonLabel(),
            object : ConfirmationListener {
                override fun onCancel() {

                }

                override fun onConfirm() {
                    finish()
                }
            })

    }

    private fun submitUnitChange() {
        viewModel.getUnitChangeResult().observe(this) { model ->
            model.value?.let {
                if (it.success == true) {
                    // The data returned by the call, not the locally selected name, is stored
                    // under distance_unit.
                    PreferenceManager.getInstance().put(
                        "distance_unit",
                        it.data
                    )
                    binding.loaderLayout.llLoader.show()
                    ToastUtils.showToast(getString(R.string.unit_changed))
                    // Runs before restartSplash, so the restart begins after the app's managers
                    // are torn down.
                    AppInitialiser.getInstance().destroyAllManagers()
                    getNavigator().restartSplash(this)
                }
            }
        }
    }
}
