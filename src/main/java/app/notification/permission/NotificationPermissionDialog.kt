/*
 * Shows a full-screen dialog asking the user to allow notifications. Allow requests the
 * notification permission; both Allow and Skip log a Firebase event and then dismiss. The view
 * binding exists only between onCreateView and onDestroyView.
 */
package app.notification.permission

import analytics3.AnalyticsTracker
import analytics3.EventProperties
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixlevio.R
import app.databinding.DialogNotificationPermissionBinding
import dialog2.BaseDialogFragment
import app.ui.PermissionHelper

class NotificationPermissionDialog : BaseDialogFragment() {

    private var binding: DialogNotificationPermissionBinding? = null

    companion object {
        fun newInstance(): NotificationPermissionDialog {
            return NotificationPermissionDialog()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_notification_permission
    }

    /**
     * Touching outside the dialog does not close it, so the user must choose Allow or Skip.
     */
    override fun isCancelableOnTouchOutside(): Boolean = false

    override fun isFullScreen(): Boolean {
        return true
    }

    private fun requestNotificationPermission() {
        // Asks the platform for the POST_NOTIFICATIONS runtime permission, with 1003 as the
        // request code.
        val permission = android.Manifest.permission.POST_NOTIFICATIONS
        PermissionHelper.requestPermission(
            requireActivity(),
            permission,
            1003
        )
    }

    private fun setClickListeners() {
        // If binding is null, no listeners are attached.
        binding?.apply {
            allowButton.setOnClickListener {
                onAllowClicked(it)
            }

            skipButton.setOnClickListener {
                onSkipClicked(it)
            }
        }
    }

    /**
     * The request is started before dismiss, while requireActivity still has an attached activity
     * to return.
     */
    private fun onAllowClicked(view: View) {
        requestNotificationPermission()
        trackEvent("App_Permission_GetNotification_CTA_CLICK")
        dismiss()
    }

    private fun onSkipClicked(view: View) {
        trackEvent("App_Permission_Skip_CTA_Click")
        dismiss()
    }

    /**
     * Each event carries a single Platform property and goes to Firebase.
     */
    private fun trackEvent(eventName: String) {
        AnalyticsTracker.logEvent(eventName,
            EventProperties()
                .putString("Platform", "Android"),
            AnalyticsTracker.AnalyticsService.FIREBASE
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the activity's layout inflater and does not attach the view to container;
        // the root is returned for the dialog to show.
        binding = DialogNotificationPermissionBinding.inflate(requireActivity().layoutInflater)
        setClickListeners()
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment holds no reference to the destroyed views.
        binding = null
    }
}
