/*
 * Shows one device, identified by the integer "device_id" argument, by observing the view model's
 * device LiveData once views are initialized. Each result hides the loader and either fills in the
 * detail texts, history list and status badge, or toasts the error. The assign/unassign button's
 * look and action come from the status style: while that style has a progress message the button
 * is disabled, otherwise it opens an unassign confirmation or vehicle search. Confirming
 * unassignment calls the view model, toasts the outcome, reloads the device and posts a refresh
 * event on the default EventBus. The binding exists only between onCreateView and onDestroyView,
 * so every view access is null-safe.
 */
package com.ixlevio.device.fragments

import device.adapters.DeviceHistoryAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.ixlevio.R
import com.ixlevio.common.base.BaseNavigationFragment
import app.databinding.FragmentDeviceDetailsBinding
import devices.AssignmentStatusMapper
import devices.MessageEvent
import dialogs.ConfirmDialog
import dialogs.ConfirmationListener
import org.greenrobot.eventbus.EventBus
import app.extensions.ViewUtils
import models.AssignmentStatus
import models.DeviceActionEvent
import models.DeviceHistoryItem
import permissions.PermissionsManager
import assetinput.ToastUtils
import app.cards.viewmodel.DeviceViewModel

/**
 * `DeviceDetailsFragment` displays device information, history & assignment status.
 */
class DeviceDetailsFragment : BaseNavigationFragment() {

    // Binding and ViewModel
    private var binding: FragmentDeviceDetailsBinding? = null
    /**
     * The viewModels() delegate scopes the view model to this fragment, so the nested dialog
     * listener reaches the same instance through its fragment reference.
     */
    private val viewModel: DeviceViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a container; the binding is released in onDestroyView so no views are
        // held after the view is destroyed.
        binding = FragmentDeviceDetailsBinding.inflate(inflater)
        return binding?.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Fetches device details from ViewModel and observes LiveData updates.
     */
    private fun loadDevice() {
        // The loader is shown before the request and hidden in both the value branch and the error
        // branch of the observer.
        binding?.loader?.llLoader?.let { ViewUtils.show(it) }

        // requireArguments throws if the fragment has no arguments; a missing "device_id" key
        // reads as 0.
        val deviceLiveData = viewModel.getDevice(requireArguments().getInt("device_id"))
        val lifecycleOwner = viewLifecycleOwner
        // Only attach an observer if none is registered yet
        if (!deviceLiveData.hasObservers()) {
            // Observing with the view lifecycle owner stops delivery once the view is destroyed;
            // if the returned LiveData is already observed, as it may be when loadDevice runs
            // again after unassigning, no duplicate observer is added.
            deviceLiveData.observe(lifecycleOwner) { deviceResultHolder ->

                deviceResultHolder?.value?.let {
                    binding?.loader?.llLoader?.let { loader -> ViewUtils.hide(loader) }
                    // Details are bound before the button update, which may then set the button
                    // text and click action on a button bindDeviceDetails has just shown or
                    // hidden.
                    bindDeviceDetails(it)
                    // When history is null the RecyclerView keeps whatever adapter it already had.
                    it.history?.let { history -> setupRecyclerView(history) }
                    updateAssignButton(it)
                }

                // Value and error are checked independently, so a holder carrying both runs both
                // branches.
                deviceResultHolder?.error?.let {
                    binding?.loader?.llLoader?.let { loader -> ViewUtils.hide(loader) }
                    ToastUtils.showToast(it.message)
                }
            }
        }
    }

    /**
     * Sets the toolbar title and loads the device.
     */

    override fun initViews2() {
        setToolbarTitle(getString(R.string.device_details))

        // Must run after the view exists, because loadDevice reads viewLifecycleOwner, which
        // throws when there is no view.
        loadDevice()
    }

    /**
     * Binds device details to UI components.
     */
    private fun bindDeviceDetails(device: DeviceActionEvent) {
        binding?.deviceNumberText?.let {
            ViewUtils.setTextOrHide(it, device.deviceNumber)
        }
        binding?.assignedVehicleText?.let {
            // Label and text share one visibility rule: a null assignedVehicle hides both.
            ViewUtils.setVisibleOrGone(it, device.assignedVehicle != null)
        }
        binding?.assignedVehicleLabel?.let {
            ViewUtils.setVisibleOrGone(it, device.assignedVehicle != null)
        }
        binding?.assignedVehicleText?.let {
            ViewUtils.setTextOrHide(it, device.assignedVehicle)
        }
        binding?.fleetNameText?.let {
            ViewUtils.setTextOrHide(it, device.fleetName)
        }
        // A null isPortable counts as non-portable.
        binding?.portableText?.text = if (device.isPortable == true) getString(R.string.portable) else getString(R.string.non_portable)

        binding?.assignUnassignButton?.let {
            val isPortable = device.isPortable == true
            // A null permissions object hides the button, the same as a non-writable one.
            val canDisplay = PermissionsManager.getDeviceInstallationPermissions()?.isWritable == true
            ViewUtils.setVisibleOrGone(it, isPortable && canDisplay)
        }
    }

    /**
     * Sets up the history RecyclerView.
     */
    private fun setupRecyclerView(history: List<DeviceHistoryItem>) {
        // A new layout manager and adapter are set on every device update rather than updating the
        // existing adapter.
        binding?.historyRecyclerView?.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext())
        binding?.historyRecyclerView?.adapter = DeviceHistoryAdapter(history)
    }

    /**
     * Updates the button and status UI based on assignment status.
     */
    private fun updateAssignButton(device: DeviceActionEvent) {
        // With a null status the badge, button text and click action keep their previous state.
        val statusValue = device.status ?: return
        val style = AssignmentStatusMapper.getStatusStyle(statusValue)
        applyStatusStyle(style.backgroundRes, style.textColorRes, style.statusText)
        binding?.assignUnassignButton?.text = style.ctaText

        // Any status whose style carries a progress message disables the button and shows that
        // message instead of an action.
        style.progressMessage?.let {
            binding?.assignUnassignButton?.let { btn -> ViewUtils.setClickAction(btn, false, null) }
            binding?.inProgressTv?.let { view -> ViewUtils.show(view) }
            binding?.inProgressTv?.text = it
        } ?: run {
            binding?.assignUnassignButton?.let { btn ->
                ViewUtils.setClickAction(btn, true) {
                    // Only ASSIGNED and UNASSIGNMENT_FAILED lead to the unassign dialog; every
                    // other status without a progress message navigates to vehicle search.
                    if (statusValue == AssignmentStatus.ASSIGNED.enumValue ||
                        statusValue == AssignmentStatus.UNASSIGNMENT_FAILED.enumValue
                    ) showUnassignDialog(device) else navigateToVehicleSearch(device)
                }
            }
            binding?.inProgressTv?.let { ViewUtils.hide(it) }
        }
    }

    /**
     * Applies the assignment status styling.
     */
    private fun applyStatusStyle(backgroundRes: Int, textColorRes: Int, text: String?) {
        // Both resource ids come from the mapped style and are resolved against the current
        // context.
        binding?.statusText?.background = ContextCompat.getDrawable(requireContext(), backgroundRes)
        binding?.statusText?.setTextColor(ContextCompat.getColor(requireContext(), textColorRes))
        binding?.statusText?.text = text
    }

    /**
     * Navigates to the vehicle search screen.
     */
    private fun navigateToVehicleSearch(device: DeviceActionEvent) {
        val bundle = Bundle().apply {
            // Forwards the fragment's own "device_id" argument, not device.deviceId.
            putInt("device_id", requireArguments().getInt("device_id"))
            putString("device_number", device.deviceNumber)
        }
        navigateTo(R.id.action_deviceDetailsFragment_to_deviceVehicleSearchFragment, bundle)
    }

    /**
     * Displays an unassignment confirmation dialog.
     */
    private fun showUnassignDialog(device: DeviceActionEvent) {
        // The listener is given both the device and this fragment so it can call the view model
        // and reload afterwards.
        ConfirmDialog(
            requireContext(),
            "",
            getString(R.string.unassign_dialog_text),
            getString(R.string.unassign),
            ViewUtils.formatButtonLabel(getString(R.string.cancel_text)),
            UnassignDialogListener(device, this)
        )
    }

    /**
     * Handles the unassignment process upon user confirmation.
     */
    class UnassignDialogListener(private val device: DeviceActionEvent, private val fragment: DeviceDetailsFragment) :
        ConfirmationListener {
        override fun onConfirm() {
            // A null deviceId skips the whole unassignment.
            device.deviceId?.toInt()?.let {
                val unassignLiveData = fragment.viewModel.uninstallDevice(it)
                val lifecycleOwner = fragment.viewLifecycleOwner
                // Only attach an observer if none is registered yet
                if (!unassignLiveData.hasObservers()) {
                    unassignLiveData.observe(lifecycleOwner) { deviceAssignResult ->
                        val message =
                            when {
                                // Success builds a message from the device number and vehicle; a
                                // null value falls back to the error message; a failed value uses
                                // its own message or a generic error.
                                deviceAssignResult.value?.success == true -> fragment.getString(
                                    R.string.unassign_success_text,
                                    device.deviceNumber,
                                    device.assignedVehicle
                                )
                                deviceAssignResult.value == null -> deviceAssignResult.error?.message
                                else -> deviceAssignResult.value?.message ?: fragment.getString(R.string.error_something_went_wrong)
                            }
                        ToastUtils.showToast(message)
                        // Reloads after every result, success or failure, and tells other screens
                        // to refresh their device lists.
                        fragment.loadDevice()

                        EventBus.getDefault().post(MessageEvent("notify_refresh_device_list", null))
                    }
                }
            }
        }

        /**
         * Cancelling takes no action.
         */
        override fun onCancel() {}
    }

    override fun provideScreenName(): String {
        // Returns a fixed screen name to the base class.
        return "Device Details Fragment"
    }
}
