/*
 * Shows the OTP received from the entry screen in the same layout, read-only, with only a Done
 * button. Both Done and the activity's back handling call navigateUpOrFinish, which here finishes
 * the whole activity.
 */
package com.ixlevio.vehicle1.evvelin.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.EvvelinEnterOtpBinding
import app.extensions.gone
import app.extensions.visible
import app.vehicle.manager.VehicleFragmentDataManager
import com.ixlevio.R
import com.ixlevio.common.base.BaseNavigationFragment

class EvvelinViewOtpFragment : BaseNavigationFragment() {

    private var binding: EvvelinEnterOtpBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = EvvelinEnterOtpBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Overridden so that neither back nor Done goes back to the entry step; the activity closes
     * instead.
     */
    override fun navigateUpOrFinish() {
        requireActivity().finish()
    }

    override fun initViews2() {
        // The opposite of the entry screen: the dual buttons are hidden and Done is shown.
        binding?.dualVerticalButtons?.gone()
        binding?.doneButton?.visible()
        binding?.subtitleTv?.text = getString(R.string.evvelin_subtitle_view_otp_text)
        // Same lookup as the entry screen, using the "vehicle_id" that came along in the forwarded
        // bundle.
        val vehicle = VehicleFragmentDataManager.getInstance()
            .getAndFetch(requireArguments().getLong("vehicle_id").toString())
        setToolbarTitle(getString(R.string.evvelin_toolbar_text, vehicle?.vehicleNumber))
        binding?.pinEntryLayout?.apply {
            // Uses the same six-character length as the entry screen.
            pinEntryEditText.setNumberOfCharacters(6)
            // The field is display-only here. It shows the OTP that the previous screen put under
            // "request_evvelin_otp".
            disableEditing()
            pinEntryEditText.setText(requireArguments().getString("request_evvelin_otp"))
        }
        setupCloseButton()
    }

    private fun setupCloseButton() {
        binding?.doneButton?.setOnClickListener { onCloseClick(it) }
    }

    private fun onCloseClick(view: View) {
        navigateUpOrFinish()
    }

    override fun provideScreenName() = "Evvelin View Otp Fragment"
}
