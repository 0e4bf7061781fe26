/*
 * Injects its services in onCreate and starts the share-link request once, in onStart. The outcome
 * arrives as a VehicleDetailEvent on the bus, which this dialog listens to only between onStart
 * and onStop. A success with a url goes to the navigator's share action. Any other outcome shows
 * an error toast. Either way the dialog then dismisses itself, and onDestroy cancels a request
 * still in flight.
 */
package sharelocation

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.di.AppComponentHolder
import app.extensions.registerEventBus
import app.extensions.unregisterEventBus
import app.navigation2.AppNavigator
import assetinput.ToastUtils
import cards.service.CardsHttpApiService
import com.ixlevio.R
import com.ixlevio.vehicle1.sharelocation.model.ShareLocationResponse
import events.VehicleDetailEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Asks the server for a temporary live-tracking link of the vehicle's device and hands it to the
 * system share sheet; the dialog shows while the link is being made.
 */
class ShareLocationDialogFragment : DialogFragment() {

    @Inject
    lateinit var cardsHttpApiService: CardsHttpApiService

    @Inject
    lateinit var activityNavigator: AppNavigator

    /**
     * Held so that onDestroy can cancel the request; it stays non-null once the request has been
     * started.
     */
    private var call: Call<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.share_live_location)
            .setMessage(R.string.share_live_location_generating)
            .setNegativeButton(R.string.cancel_text) { _, _ -> dismiss() }
            .create()
    }

    override fun onStart() {
        super.onStart()
        registerEventBus()
        // The null check keeps to one request per fragment instance when the dialog is stopped and
        // started again; a newly created instance starts with null and sends its own.
        if (call == null) {
            // The link stays valid until this time (sent in seconds by generateShareLink).
            val validTill = System.currentTimeMillis() + LINK_VALIDITY_MILLIS
            call = cardsHttpApiService.generateShareLink(requireArguments().getLong(TRACKING_DEVICE_ID), validTill)
        }
    }

    override fun onStop() {
        super.onStop()
        unregisterEventBus()
    }

    override fun onDestroy() {
        super.onDestroy()
        call?.cancel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVehicleDetailEvent(event: VehicleDetailEvent) {
        when (event.message) {
            "link_generation_success" -> {
                // A payload that is not a ShareLocationResponse, or that has a null or empty url,
                // takes the error branch.
                val url = (event.`object` as? ShareLocationResponse)?.url
                if (url.isNullOrEmpty()) {
                    ToastUtils.showErrorToast()
                } else {
                    activityNavigator.shareText(requireActivity(), url, getString(R.string.share_live_location))
                }
                // dismissAllowingStateLoss does not throw when the host has already saved its
                // state, which plain dismiss can do.
                dismissAllowingStateLoss()
            }
            "link_generation_failure" -> {
                ToastUtils.showErrorToast(event.`object` as? String)
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        private const val TRACKING_DEVICE_ID = "tracking_device_id"
        /**
         * 24 hours, so a request at time t asks for a link valid until t + 86,400,000 ms.
         */
        private val LINK_VALIDITY_MILLIS = TimeUnit.HOURS.toMillis(24)

        fun newInstance(trackingDeviceId: Long): ShareLocationDialogFragment {
            val dialog = ShareLocationDialogFragment()
            dialog.arguments = Bundle().apply { putLong(TRACKING_DEVICE_ID, trackingDeviceId) }
            return dialog
        }
    }
}
