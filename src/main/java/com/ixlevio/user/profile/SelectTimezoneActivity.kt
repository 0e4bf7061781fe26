/*
 * Lets the user pick a timezone from a list passed in the launching intent and send it after
 * confirmation. onCreate inflates the binding, then onViewHolderReady reads the list, ties the
 * continue button to the view model's loading state and builds the searchable list, whose taps
 * only go to viewModel.setTimezone. The continue button opens a confirmation dialog. On confirm,
 * the result of the view model's update decides the outcome: either the timezone is saved locally
 * and the app restarts from the splash screen, or the loader is hidden and an error toast appears.
 */
package com.ixlevio.user.profile

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ActivitySelectTimezoneBinding
import app.extensions.hide
import app.extensions.show
import app.extensions.toButtonLabel
import assetinput.ToastUtils
import adapters.SearchableAdapter
import com.ixlevio.R
import com.ixlevio.common.base.LocoBaseActivity
import preferences.PreferenceManager
import dialogs.ConfirmDialog
import dialogs.ConfirmationListener
import timezone.TimezoneViewModel

class SelectTimezoneActivity : LocoBaseActivity() {
    private lateinit var binding: ActivitySelectTimezoneBinding
    private val viewModel: TimezoneViewModel by viewModels()
    /**
     * Set only from the intent extra in onViewHolderReady, which must run before setupTimezoneList
     * reads it.
     */
    private lateinit var timezoneList: ArrayList<String>

    companion object

    /**
     * Attached to the continue button, not to navigation, so a click opens the confirmation dialog
     * rather than leaving.
     */
    private val backClickListener: View.OnClickListener =
        View.OnClickListener { v -> onBackClick(v) }

    private fun onBackClick(v: View?) {
            showConfirmDialog()
    }

    private fun observeButtonState() {
        viewModel.loading.observe(this) { state ->
            updateButtonState(state)
        }
    }

    /**
     * True makes the button opaque and clickable; false dims it to half opacity and removes the
     * listener, so taps do nothing.
     */
    private fun updateButtonState(state: Boolean) {
        if (state) {
            binding.continueButtonLayout.continueButton.alpha=(1f)
            binding.continueButtonLayout.continueButton.setOnClickListener(backClickListener)
        } else {
            binding.continueButtonLayout.continueButton.alpha=(0.5f)
            binding.continueButtonLayout.continueButton.setOnClickListener(null)
        }
    }

    private fun setupTimezoneList() {
        binding.timezoneList.layoutManager = LinearLayoutManager(this)
        // The saved timezone is passed so the adapter can mark the current choice; picks change
        // the view model only and nothing is sent until confirm.
        val userTimezone = viewModel.getSavedTimezone()
        binding.timezoneList.adapter = SearchableAdapter(timezoneList, userTimezone) { timezone ->
            viewModel.setTimezone(timezone)
        }
    }

    private fun showConfirmDialog() {
        ConfirmDialog(
            this,
            getString(R.string.alert_change_timezone),
            getString(R.string.alert_change_timezone_message),
            getString(R.string.confirm),
            getString(R.string.cancel_text).toButtonLabel(),
            object : ConfirmationListener {
                override fun onCancel() {

                }

                override fun onConfirm() {
                    binding.loaderLayout.llLoader.show()
                    viewModel.updateTimezone()?.observe(this@SelectTimezoneActivity) {
                        // A non-null emission counts as success; the chosen timezone is then
                        // stored under USER_TIMEZONE before the restart.
                        if (it != null) {
                            PreferenceManager.getInstance().put(
                                "USER_TIMEZONE",
                                viewModel.getTimezone()
                            )
                            ToastUtils.showToast(getString(R.string.timezone_changed_success))
                            // The loader is hidden only on failure; on success the splash restart
                            // takes over with it still showing.
                            getNavigator().restartSplash(this@SelectTimezoneActivity)
                        } else {
                            binding.loaderLayout.llLoader.hide()
                            ToastUtils.showToast(getString(R.string.something_went_wrong))
                        }
                    }
                }
            })
    }

    override fun onViewHolderReady(view: View) {
        // A missing extra throws at once, so callers must supply TIMEZONE_LIST; an empty list
        // still passes.
        intent.getStringArrayListExtra("TIMEZONE_LIST")?.let {
            timezoneList=it
        } ?: run {
            throw RuntimeException("Timezones can't be empty")
        }

        binding.loaderLayout.llLoader.hide()
        observeButtonState()
        setupTimezoneList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before onViewHolderReady, which reads its views.
        binding = ActivitySelectTimezoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onViewHolderReady(binding.root)
        setupToolbar(getString(R.string.select_timezones), true)

    }
}
