/*
 * Replaces only the result hand-off of the library's CaptureManager; the camera and decoding stay
 * with the base class.
 */
package com.ixlevio.device

import android.app.Activity
import androidx.lifecycle.LifecycleObserver
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import devices.MessageEvent
import org.greenrobot.eventbus.EventBus

/**
 * Runs the scanner inside a fragment: a decoded code is posted on the event bus as
 * "notify_barcode_capture_success" with the BarcodeResult, instead of finishing the activity.
 */
class ScanCodeCaptureManager(activity: Activity, barcodeView: DecoratedBarcodeView?) :
    CaptureManager(activity, barcodeView), LifecycleObserver {

    override fun returnResult(rawResult: BarcodeResult?) {
        // super is not called, so the base result handling never runs; a null result is posted as
        // it is.
        EventBus.getDefault().post(MessageEvent("notify_barcode_capture_success", rawResult))
    }
}
