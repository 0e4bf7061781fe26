/*
 * Relays a notification tap. It copies the deeplink, the analytics extra and the notification id
 * from its launching intent into a broadcast aimed at DeepLinkReceiver. It then shows an empty
 * full-screen layout, sends the broadcast and finishes at once.
 */
package com.ixlevio.common

import analytics3.AnalyticsEvents
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixlevio.common.base.LocoBaseActivity
import com.ixlevio.notification.receivers.DeepLinkReceiver

class NotificationPendingIntentActivity : LocoBaseActivity() {

    private fun buildDeepLinkIntent(): Intent {
        return Intent(this, DeepLinkReceiver::class.java).apply {
            putExtra("deeplink", intent.getStringExtra("deeplink"))
            putExtra(AnalyticsEvents.extraKey, intent.getStringExtra(AnalyticsEvents.extraKey))
            // A missing notification id is sent on as -1.
            putExtra("notification_id", intent.getIntExtra("notification_id", -1))
        }
    }

    private fun createContainerLayout(): ConstraintLayout {
        return ConstraintLayout(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    private fun launchReceiverAndFinish(intent: Intent) {
        sendBroadcast(intent)
        // Finishing right after the broadcast keeps this activity from staying open; the receiver
        // takes over from here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(createContainerLayout())

        launchReceiverAndFinish(buildDeepLinkIntent())

    }
}
