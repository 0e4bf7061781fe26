/*
 * Shows the pop-up dialog with a status, a description and an optional title, then closes it by
 * itself after a fixed delay. setupDialog first fills the views through the parent class and then
 * starts a Timer. When the delay ends, the timer task waits until the fragment is resumed before
 * it notifies the listener and dismisses the dialog. A listener set after the delay has fired is
 * never called.
 */
package dialogs2

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import java.util.Timer
import java.util.TimerTask

class AutoDismissToastDialog : PopUpDialogFragment() {
    private val timeoutMillis = 5000L // 5 seconds
    private var listener: AutoDismissListener? = null

    interface AutoDismissListener {
        fun onDismissed()
    }

    companion object {
        fun newInstance(
            status: String,
            description: String,
            title: String? = null,
        ): AutoDismissToastDialog {
            val fragment = AutoDismissToastDialog()
            val args = Bundle().apply {
                putString("dialog_state", status)
                putString("dialog_description", description)
                putString("dialog_title", title)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private fun scheduleDismiss() {
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                // The Timer fires on its own thread, so the work moves to the fragment's lifecycle
                // scope, which runs it only once the fragment is resumed. Cancelling the timer
                // afterwards ends the timer's thread.
                lifecycleScope.launchWhenResumed {
                    listener?.onDismissed();
                    dismissAllowingStateLoss()
                    timer.cancel()
                }
            }
        }, timeoutMillis)
    }

    override fun setupDialog() {
        super.setupDialog()
        scheduleDismiss()
    }

    fun setAutoDismissDialogListener(autoDismissDialogListener: AutoDismissListener) {
        listener = autoDismissDialogListener
    }

}
