/*
 * Collects a six-digit OTP for the vehicle named in the arguments and sends it through
 * EvvelinViewModel. When the response reports success, it advances the activity's stepper and
 * navigates to the view screen, adding the returned OTP to the same arguments bundle. initViews2
 * sets up the layout, listeners and a single observer. onSubmitClick validates the input and shows
 * the loader. handleOtpResponse hides the loader, then shows an error, does nothing, or navigates.
 */
package com.ixlevio.vehicle1.evvelin.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.common.ResultHolder
import app.databinding.EvvelinEnterOtpBinding
import app.extensions.gone
import app.extensions.visible
import app.stepper.StepListener
import app.vehicle.manager.VehicleFragmentDataManager
import com.ixlevio.R
import com.ixlevio.common.base.BaseNavigationFragment
import com.ixlevio.vehicle1.evvelin.model.RequestEvvelinResponse
import evvelin.EvvelinViewModel

class EvvelinEnterOtpFragment : BaseNavigationFragment() {

    private var binding: EvvelinEnterOtpBinding? = null
    /**
     * Scoped to this fragment, so the request state is not shared with the view screen.
     */
    private val viewModel: EvvelinViewModel by viewModels()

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

    override fun initViews2() {
        // The view screen uses the same layout, so this screen picks its own buttons: the dual
        // pair is shown and Done is hidden.
        binding?.dualVerticalButtons?.visible()
        binding?.doneButton?.gone()
        binding?.subtitleTv?.text = getString(R.string.evvelin_subtitle_enter_otp_text)
        binding?.pinEntryLayout?.pinEntryEditText?.setNumberOfCharacters(6)
        // Looked up by the vehicle id argument as a string; a null vehicle passes null into the
        // toolbar format.
        val vehicle = VehicleFragmentDataManager.getInstance()
            .getAndFetch(requireArguments().getLong(VEHICLE_ID_BUNDLE).toString())
        setToolbarTitle(getString(R.string.evvelin_toolbar_text, vehicle?.vehicleNumber))
        setupListeners()
        observeOtpResponse()
    }

    private fun setupListeners() {
        binding?.dualVerticalButtons?.primaryButton?.setOnClickListener { onSubmitClick(it) }
        binding?.dualVerticalButtons?.secondaryButton?.setOnClickListener { onSecondaryClick(it) }
        binding?.pinEntryLayout?.pinEntryEditText?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Any edit clears a shown error, so an error stays only until the user types
                // again.
                binding?.pinEntryLayout?.hideError()
            }

            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })
    }

    private fun onSubmitClick(view: View) {
        // The Long argument is narrowed to Int before it is sent with the request.
        val vehicleId = requireArguments().getLong(VEHICLE_ID_BUNDLE).toInt()
        val otp = binding?.pinEntryLayout?.pinEntryEditText?.text?.toString() ?: return

        // Anything shorter than six characters is rejected here, without calling requestEvvelin.
        if (otp.isEmpty() || otp.length < 6) {
            binding?.pinEntryLayout?.pinErrorTextView?.text =
                getString(R.string.less_digits_otp_error)
            binding?.pinEntryLayout?.showError()
        } else {
            // The loader stays visible until handleOtpResponse hides it, whatever the result.
            binding?.evvelinLoader?.llLoader?.visible()
            viewModel.requestEvvelin(vehicleId, otp)
        }
    }

    private fun onSecondaryClick(view: View) {
        navigateUpOrFinish()
    }

    private fun observeOtpResponse() {
        // Registers only when nothing observes yet, so another call to initViews2 does not add a
        // second handler; the fragment is the lifecycle owner.
        viewModel.requestEvvelinData.takeIf { !it.hasObservers() }
            ?.observe(this, ::handleOtpResponse)
    }

    private fun handleOtpResponse(result: ResultHolder<RequestEvvelinResponse>?) {
        binding?.evvelinLoader?.llLoader?.gone()
        // Errors are checked first; with the layout present, the return skips the success handling
        // below.
        if (result?.error != null) {
            // Without a pin entry layout the response value is still handled below
            binding?.pinEntryLayout?.apply {
                pinErrorTextView?.text = getString(R.string.wrong_otp_error)
                showError()
                return
            }
        }
        // A result with no error and no value ends here, with only the loader hidden.
        val response = result!!.value ?: return

        // isSuccessful is nullable, so null and false both keep the user on this screen with no
        // message.
        if (response.isSuccessful == true) {
            (requireActivity() as? StepListener)?.onStepSelected()
            // The arguments bundle itself is changed and passed on, so "vehicle_id" reaches the
            // view screen together with the OTP.
            val bundle = requireArguments()
            bundle.putString(EVVELIN_OTP_BUNDLE, response.data?.evvelinOtp)
            navigateTo(R.id.action_evvelinEnterOtpFragment_to_evvelinViewOtpFragment, bundle)
        }
    }

    override fun provideScreenName() = "Evvelin Enter Otp Fragment"

    companion object {
        /**
         * Both keys must match the literals that EvvelinViewOtpFragment reads, and the activity's
         * extra name.
         */
        private const val VEHICLE_ID_BUNDLE = "vehicle_id"
        private const val EVVELIN_OTP_BUNDLE = "request_evvelin_otp"
    }
}
