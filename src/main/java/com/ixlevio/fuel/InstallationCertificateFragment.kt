/*
 * Collects name, address, vehicle make and chassis number, pre-filled from a parcelable argument,
 * and asks the injected service to generate a certificate for the given taltazo id. Submitting
 * validates the fields in order, starts the request, shows a progress bar and sets requestPending.
 * Results arrive as TaltazoManagerNotifier events on the main thread only while the fragment is
 * started. Generate success requests a download, failure shows the event's text, and download
 * success finishes the host activity.
 */
package com.ixlevio.fuel

import javax.inject.Inject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.databinding.InstallationCertificateBinding
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import app.ui.PasswordValidator
import assetinput.ToastUtils
import com.ixlevio.R
import com.ixlevio.common.base.BaseFragment2
import com.ixlevio.taltazo.TaltazoHttpApiService
import com.ixlevio.taltazo.model.FastCertficateUserDetails
import com.ixlevio.taltazo.model.TaltazoGenerateCerti
import com.ixlevio.initlializer.notify.TaltazoManagerNotifier
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

class InstallationCertificateFragment : BaseFragment2() {

    lateinit var binding: InstallationCertificateBinding
    @Inject
    lateinit var taltazoHttpApiService: TaltazoHttpApiService
    /**
     * This is set when a generate request is sent and cleared by either generate result event, and
     * while it is true, button taps do nothing.
     */
    private var requestPending = false
    private var taltazoId: String? = null


    /**
     * Injection runs from onViewCreated, so taltazoHttpApiService is set only after the view exists
     * and before any click can use it.
     */
    override fun setupComponents() {
        AppComponentHolder.getInstance()
            .getAppComponent()
            .inject(this)
    }

    override fun getScreenName(): String? {
        return null
    }

    override fun setViewId(): Int {
        return R.layout.fragment_installation_certificate
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached here (attachToRoot false), because the fragment manager adds
        // the returned root itself.
        binding = InstallationCertificateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing details leave the fields empty, since setText receives null.
        val user = arguments?.getParcelable<FastCertficateUserDetails>("TALTAZO_USER_DETAILS")
        taltazoId = arguments?.getString("taltazo_id")
        binding.userNameEditText.setText(user?.name)
        binding.addressEditText.setText(user?.address)
        binding.vehicleMakeModelEditText.setText(user?.vehicleMake)
        binding.chassisNumberEditText.setText(user?.chassisNumber)
        binding.taltazoCertificateButton.setOnClickListener {
            submitCertificateRequest()
        }
        setupComponents()
    }

    private fun submitCertificateRequest() {
        if (!requestPending) {
            val userName = binding.userNameEditText.text.toString()
            val address = binding.addressEditText.text.toString()
            val vehicleMake = binding.vehicleMakeModelEditText.text.toString()
            val chassisNumber = binding.chassisNumberEditText.text.toString()
            // The first failing check shows its toast and stops. For example, a blank address with
            // a blank chassis shows only the address toast. Whitespace-only input counts as blank.
            if (userName.isBlank()) {
                ToastUtils.showToast(R.string.username_cannot_be_empty)
            } else if (address.isBlank()) {
                ToastUtils.showToast(R.string.address_cannot_be_empty)
            } else if (vehicleMake.isBlank()) {
                ToastUtils.showToast(R.string.vehicle_make_cannot_be_empty)
            } else if (chassisNumber.isBlank()) {
                ToastUtils.showToast(R.string.chassis_cannot_be_empty)
            } else if (!PasswordValidator.isAlphanumeric(chassisNumber)) {
                ToastUtils.showToast(R.string.chassis_should_alphanumeric)
            } else if (!taltazoId.isNullOrEmpty()) {
                // Nothing is returned here, and the outcome comes back only through
                // onGetCertificateResponse.
                taltazoHttpApiService.getTaltazoCertiGenerate(
                    taltazoId.toString(),
                    TaltazoGenerateCerti(userName, address, vehicleMake, chassisNumber)
                )
                ViewUtils.show(binding.progressBar)
                requestPending = true
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetCertificateResponse(event: TaltazoManagerNotifier) {
        when (event.message) {
            "TALTAZO_CERTI_GENERATE_SUCCESS" -> {
                // The progress bar is hidden and requestPending cleared as soon as generation
                // succeeds, while the download is still running.
                if (!taltazoId.isNullOrEmpty()) {
                    taltazoHttpApiService.getTaltazoCertiDownload(taltazoId!!)
                }
                requestPending = false
                ViewUtils.hide(binding.progressBar)
            }
            "TALTAZO_CERTI_GENERATE_FAILURE" -> {
                // The event's object is turned into the toast text with toString.
                ToastUtils.showToast(event.`object`.toString())
                requestPending = false
                ViewUtils.hide(binding.progressBar)
            }
            "TALTAZO_CERTI_DOWNLOAD_SUCCESS" -> {
                // Does nothing if the fragment is already detached from its activity.
                activity?.finish()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Pairing register in onStart with unregister in onStop keeps a single registration, so
        // events posted while stopped are not delivered.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        fun newInstance(
            fastCertficateUserDetails: FastCertficateUserDetails,
            taltazoId: String
        ): InstallationCertificateFragment {
            val fragment = InstallationCertificateFragment()
            // These keys must match the ones read in onViewCreated.
            val args = bundleOf(
                Pair("taltazo_id", taltazoId),
                Pair("TALTAZO_USER_DETAILS", fastCertficateUserDetails)
            )
            fragment.arguments = args
            return fragment
        }
    }
}
