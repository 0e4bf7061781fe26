/*
 * Scans a device barcode, looks up the decoded text through SerialNumberViewModel and opens device
 * details when the lookup yields an id. The scanned result comes back as an EventBus MessageEvent
 * rather than a callback, so the fragment registers in onResume and unregisters in onPause, and it
 * only gets scans while resumed. initViews2 sets up the torch toggle and the result observer
 * before starting the scanner. A failed lookup shows the error text and restarts decoding, and
 * onDestroyView releases the manager and the binding.
 */
package com.ixlevio.device.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.journeyapps.barcodescanner.BarcodeResult
import com.ixlevio.R
import com.ixlevio.common.base.BaseNavigationFragment
import com.ixlevio.device.ScanCodeCaptureManager
import models.ScannedDevice
import app.cards.viewmodel.SerialNumberViewModel
import app.common.ResultHolder
import app.databinding.DeviceCodeScannerBinding
import app.extensions.ViewUtils
import devices.MessageEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DeviceCodeScannerFragment : BaseNavigationFragment() {
    @get:JvmName("viewModelLazy") private val viewModel: SerialNumberViewModel by viewModels()

    /**
     * Created in startScanner and tied to the current view; it is null before that and after
     * onDestroyView, so the lifecycle calls below do nothing then.
     */
    private var scanCodeCaptureManager: ScanCodeCaptureManager? = null
    private var binding: DeviceCodeScannerBinding? = null
    private var flashOn = false


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DeviceCodeScannerBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Destroyed and removed as a lifecycle observer so the fragment lifecycle stops driving a
        // manager whose view is gone.
        scanCodeCaptureManager?.onDestroy()
        scanCodeCaptureManager?.let { lifecycle.removeObserver(it) }
        scanCodeCaptureManager = null
    }

    override fun onPause() {
        super.onPause()
        ViewUtils.unregisterForEventBus(this)
        scanCodeCaptureManager?.onPause()

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedEvent(event: MessageEvent) {
        // Events with no message are ignored.
        val message = event.message ?: return

        if (message == "notify_barcode_capture_success") {
            // The cast assumes a success event always carries a BarcodeResult; any other payload
            // throws ClassCastException.
            val barcodeResult = event.getObject() as BarcodeResult

            // The loader stays visible until the result observer hides it on success or error.
            binding?.deviceLoaderView?.llLoader?.let { ViewUtils.show(it) }

            getViewModel().fetchBySerialNumber(barcodeResult.result.text)
        }
    }

    override fun onResume() {
        super.onResume()
        ViewUtils.registerForEventBus(this)
        scanCodeCaptureManager?.onResume()
    }

    override fun initViews2() {
        setToolbarTitle(getString(R.string.scan_device_title))
        binding?.codeScanner?.statusView?.let {
            ViewUtils.hide(
                it
            )
        }
        setupFlashToggle()
        observeScanResult()
        startScanner()
    }

    override fun provideScreenName(): String = "Device Details Fragment"

    private fun setFlashIcon(drawableRes: Int) {
        binding?.torchIcon?.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), drawableRes)
        )
    }

    private fun observeScanResult() {
        val result = getViewModel().result
        // The check keeps a single observer on the shared result even if this runs again.
        if (!result.hasObservers()) {
            result.observe(viewLifecycleOwner) { resultHolder: ResultHolder<ScannedDevice> ->
                val deviceId = resultHolder.value?.id?.toInt()

                // Navigation happens only when both the value and its id are present.
                deviceId?.let {
                    binding?.deviceLoaderView?.llLoader?.let(ViewUtils::hide)
                    binding?.errorText?.let(ViewUtils::hide)

                    navigateTo(
                        R.id.action_deviceCodeScannerFragment_to_deviceDetailsFragment,
                        Bundle().apply {
                            putInt("device_id", it)
                        })
                }

                // Checked separately from the id, so a holder carrying both a value and an error
                // runs both branches.
                resultHolder.error?.let {
                    binding?.deviceLoaderView?.llLoader?.let(ViewUtils::hide)
                    binding?.errorText?.let(ViewUtils::show)

                    // Resuming and decoding again lets the user rescan after a failed lookup.
                    scanCodeCaptureManager?.onResume()
                    scanCodeCaptureManager?.decode()

                }
            }
        }

    }

    private fun getViewModel(): SerialNumberViewModel = viewModel

    private fun startScanner() {
        scanCodeCaptureManager =
            ScanCodeCaptureManager(requireActivity(), binding?.codeScanner)

        scanCodeCaptureManager?.let {
            lifecycle.addObserver(it)
            // The scanner is set up from the fragment arguments wrapped in an Intent;
            // requireArguments throws if the fragment has none.
            it.initializeFromIntent(
                Intent().putExtras(requireArguments()),
                null
            )
            it.decode()
        }
    }

    private fun setupFlashToggle() {
        binding?.torchIcon?.setOnClickListener {
            // flashOn mirrors the torch state locally and is flipped after each command, so the
            // first tap turns the torch on.
            if (flashOn) {
                binding?.codeScanner?.setTorchOff()
                setFlashIcon(R.drawable.ic_flash_off)
                flashOn = false
            } else {
                binding?.codeScanner?.setTorchOn()
                setFlashIcon(R.drawable.ic_flash_on)
                flashOn = true
            }
        }
    }

}
