/*
 * Hosts a bottom-sheet renewal flow whose steps are child tabs swapped inside one frame. The
 * launch arguments pick the first step and the renewal mode. After that, the shared proceed button
 * dispatches on the current tab, copying each child's selection or details into
 * RenewalFlowViewModel and then submitting. The submit result decides between toasts and a reload
 * of expired-vehicle counts. That reload moves the flow to the confirmation step and posts
 * EventBus refresh events. All flow state lives in the view model, and the view binding exists
 * only once the view is created.
 */
package app.renewal

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.databinding.CancelConfirmHeaderBinding
import app.extensions.ViewUtils
import assetinput.ToastUtils
import com.ixlevio.R
import com.ixlevio.common.model.MessageSuccessErrorModel
import com.ixlevio.vehicle1.model.ExpiredExpiringVehicleListModel
import renewal.RenewalContactFragment as RenewalContactDetailsFragment
import renewal.RenewalRequestFragment as AllVehicleRenewalFragment
import renewal.SingleVehicleFragment as SingleVehicleRenewalFragment
import events.VehicleRenewalEvent
import views.RenewalView
import banner.BannerRefreshEvent
import renewal2.RenewalFlowViewModel
import ui2.BottomSheetBaseFragment
import org.greenrobot.eventbus.EventBus

class RenewalFragment : BottomSheetBaseFragment(), RenewalView {

    /**
     * Fragment-scoped, so selected ids, mode, details and progress survive moves between steps.
     */
    private val viewModel: RenewalFlowViewModel by viewModels()
    /**
     * Null until onViewCreated, and every UI setter uses safe calls, so calls made earlier
     * silently do nothing.
     */
    private var binding : CancelConfirmHeaderBinding? = null

    companion object {
        /**
         * The arguments are read later under the keys SOURCE, SCREEN, FRAGMENT and VEH_ID.
         */
        fun newInstance(arguments: Bundle?) = RenewalFragment().apply {
            this.arguments = arguments
        }
    }

    override fun getLayoutId() = R.layout.dialog_renewal_layout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = CancelConfirmHeaderBinding.bind(view)
    }

    override fun setTitle(title: String) {
        binding?.titleText?.text = title
    }

    override fun setSecondaryText(btnText: String) {
        binding?.buttonBar?.cancelText?.text = btnText
    }

    override fun setPrimaryButtonText(btnText: String) {
        binding?.buttonBar?.confirmButton?.text = btnText
    }

    override fun setProceedEnabled(enabled: Boolean) {
        // Disabling only dims the button and swaps in an empty click listener, so taps still land
        // but do nothing. Enabling restores the proceed handler.
        if (enabled) {
            binding?.buttonBar?.confirmButton?.alpha = 1.0f
            setupProceedButton()
        } else {
            binding?.buttonBar?.confirmButton?.alpha = 0.6f
            binding?.buttonBar?.confirmButton?.setOnClickListener { }
        }
    }

    override fun setProgressVisible(visible: Boolean) {
        // The cancel/confirm group is hidden while progress is visible, and shown otherwise.
        binding?.cancelConfirmGroup?.let { ViewUtils.setVisible(it, visible.not()) }
    }

    override fun setSingleButtonMode(single: Boolean) {
        binding?.buttonBar?.cancelText?.let { ViewUtils.setVisible(it, single.not()) }
    }

    /**
     * Null unless the last submit recorded failed vehicle ids; in that case the failure text is
     * filled with the vehicle numbers.
     */
    override val errorMessage: String?
        get() = viewModel.failedVehicleIds?.takeIf { it.isNotEmpty() }?.let {
            getString(R.string.could_not_renew).format(viewModel.vehicleNumbers)
        }

    override fun getVehicleCounts() = viewModel.progress

    private fun closeFlow() = dismiss()

    /**
     * Runs after onViewCreated, so the binding is already set when the listeners attach.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupClickListeners()
        viewModel.setupTabs(childFragmentManager)

        with(viewModel) {
            sourceScreen = arguments?.getString("SOURCE")
            titleOverride = arguments?.getString("SCREEN")
            // A missing FRAGMENT argument starts the flow on the all-vehicle list in RENEW_ALL
            // mode.
            val fragment = arguments?.getString("FRAGMENT") ?: "RENEWAL_ALL_VEH"
            renewalType = if (fragment == "RENEWAL_SINGLE_VEH") {
                // Bundle.getLong returns 0 for a missing key, so dismissal here happens only when
                // arguments itself is null. Execution still continues to set RENEW_SINGLE and
                // navigate.
                arguments?.getLong("VEH_ID")?.let { selectedVehicleIds = listOf(it) } ?: closeFlow()
                "RENEW_SINGLE"
            } else "RENEW_ALL"

            setPrimaryButtonText(getString(R.string.proceed))
            setSecondaryText(ViewUtils.toButtonText(getString(R.string.cancel_text)))

            // Navigation comes last, after the mode and selection are stored, so the first step
            // sees them.
            navigateTo(fragment)
        }
    }

    private fun setupClickListeners() {
        binding?.closeIcon?.setOnClickListener { onSkipClicked(it) }
        binding?.buttonBar?.cancelText?.setOnClickListener { onCloseClicked(it) }
        setupProceedButton()
    }

    private fun setupProceedButton() {
        binding?.buttonBar?.confirmButton?.setOnClickListener { onProceedClicked(it) }
    }

    private fun onSkipClicked(view: View) {
        viewModel.trackPrimaryAction()
        closeFlow()
    }

    private fun onCloseClicked(view: View) {
        viewModel.trackSecondaryAction()
        closeFlow()
    }

    private fun onProceedClicked(view: View) {
        viewModel.trackCurrentTabEvent()
        handleRenewalStep()
    }

    override fun getSelectedVehicleIds() = viewModel.selectedVehicleIds

    override fun getVehicleNumber() = viewModel.vehicleNumbers

    override fun getRenewalMode() = viewModel.renewalType

    private fun handleRenewalStep() {
        with(viewModel) {
            // Each step commits its child fragment's data into the view model before moving on or
            // submitting.
            when (currentTab) {
                "RENEWAL_ALL_VEH" -> {
                    with(findFragment(currentTab) as AllVehicleRenewalFragment) {
                        selectedVehicleIds = getSelectedIds()
                        // Only RENEW_ALL collects contact details first. After a confirmation sets
                        // RENEW_AGAIN, proceeding from this list submits directly.
                        if (renewalType == "RENEW_ALL") navigateTo("RENEWAL_CONTACT_DETAILS")
                        else observeRenewalResult()
                    }
                }

                "RENEWAL_CONTACT_DETAILS" -> {
                    with(findFragment(currentTab) as RenewalContactDetailsFragment) {
                        // Null means validation failed, so nothing is submitted and the user stays
                        // on this step.
                        validateAndSave()?.let {
                            renewalDetails = it
                            observeRenewalResult()
                        }
                    }
                }

                "RENEWAL_SINGLE_VEH" -> {
                    with(findFragment(currentTab) as SingleVehicleRenewalFragment) {
                        getRenewalDetails()?.let {
                            renewalDetails = it
                            observeRenewalResult()
                        }
                    }
                }

                "RENEWAL_CONFIRMATION" -> {
                    // Proceeding from confirmation restarts at the vehicle list in RENEW_AGAIN
                    // mode, with the primary button relabelled.
                    renewalType = "RENEW_AGAIN"
                    setSecondaryText(ViewUtils.toButtonText(getString(R.string.cancel_text)))
                    setPrimaryButtonText(getString(R.string.request_for_renewal))
                    navigateTo("RENEWAL_ALL_VEH")
                }
            }
        }
    }


    /**
     * A step name is the tab tag the view model shows inside R.id.frame.
     */
    private fun navigateTo(step: String) = viewModel.selectTab(R.id.frame, step)

    private fun observeRenewalResult() {
        // The loader is hidden either in the failure handling of onRenewalResult or when expired
        // vehicles arrive.
        binding?.buttonBar?.proceedLoader?.let { ViewUtils.show(it) }
        // Each submit adds a new observer tied to this fragment's lifecycle.
        viewModel.submitRenewal()?.observe(this) { p ->
            onRenewalResult(p)
        }
    }

    private fun observeExpiredVehicles() {
        viewModel.getExpiredExpiringVehicles().observe(this) {
            onExpiredVehiclesChanged(it)
        }
    }

    private fun showRenewalFailure() {
        ToastUtils.showToast(getString(R.string.could_not_renew)
                               .format(viewModel.vehicleNumbers))
    }

    /**
     * The first value is the success flag; the second carries the success and error messages.
     * Failed ids are cleared first, so errorMessage reflects only this response.
     */
    private fun onRenewalResult(p: Pair<Boolean, MessageSuccessErrorModel?>) {
        with(viewModel) {
            setFailedVehicleIds(null)
            if (p.first) {
                // On success the loader stays visible until the expired-vehicle counts load and
                // the confirmation step is shown.
                observeExpiredVehicles()
                requestRenewal(p.second?.message?.success)

                return
            } else {
                // Set once the response carried an error model
                var proceed = false
                // A phone-number message takes priority. With no vehicle ids the generic error is
                // shown. Otherwise this is a partial failure: the failed ids are recorded, and the
                // flow reaches confirmation only if some vehicles succeeded.
                p.second?.message?.error?.run {
                    if (!phone_number.isNullOrBlank()) {
                        ToastUtils.showToast(phone_number)
                        proceed = true
                    } else if (vehicle_ids.isNullOrEmpty()) {
                        ToastUtils.showToast(getString(R.string.something_went_wrong))
                        proceed = true
                    } else {
                        setFailedVehicleIds(vehicle_ids)
                        if (!p.second?.message?.success.isNullOrEmpty()) {
                            observeExpiredVehicles()
                            requestRenewal(p.second?.message?.success)
                        } else {
                            showRenewalFailure()
                        }
                        proceed = true
                    }
                }
                // proceed stays false only when the response has no error model at all.
                if (!proceed) ToastUtils.showToast(getString(R.string.something_went_wrong))
                binding?.buttonBar?.proceedLoader?.let { ViewUtils.hide(it) }
            }
        }
    }

    private fun onExpiredVehiclesChanged(model: ExpiredExpiringVehicleListModel) {
        binding?.buttonBar?.proceedLoader?.let { ViewUtils.hide(it) }
        // For example, 3 expired ids and 2 expiring-next-week ids give progress (3, 2). That pair
        // is exposed through getVehicleCounts and sent in the banner event.
        val renewed = model.expired_vehicles_ids?.size ?: 0
        val renewedNextWeek = model.expiring_next_week_ids?.size ?: 0

        viewModel.progress = renewed to renewedNextWeek

        navigateTo("RENEWAL_CONFIRMATION")
        EventBus.getDefault().post(BannerRefreshEvent("refresh_banner_data", renewed to renewedNextWeek))

        // Only a flow opened from vehicle detail posts the first selected id, as a string, back to
        // that screen.
        if (viewModel.sourceScreen == "VEHICLE_DETAIL") {
            EventBus.getDefault().post(
                VehicleRenewalEvent(
                    "DETAIL_VEH_RENEWED",
                    viewModel.selectedVehicleIds?.get(0)?.toString()
                )
            )
        }
    }
}
