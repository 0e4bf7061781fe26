/*
 * Handles a tapped notification in three steps. First it records an OPENED event for the intent's
 * notification id, then it logs a notification_clicked analytics event, and then it acts on the
 * intent's deeplink. The database insert runs in a coroutine that onReceive does not wait for. If
 * the app is in the foreground, the link opens at once. Otherwise it is saved under
 * "pending_deeplink" and the splash screen is restarted.
 */
package com.ixlevio.notification.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import analytics3.AnalyticsEvents
import analytics3.AnalyticsTracker
import app.di.AppComponentHolder
import app.deeplink.DeeplinkLauncher
import app.navigation2.AppNavigator
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.common.db.AppDatabase
import com.ixlevio.notification.NotificationDataUtil
import com.ixlevio.notification.model.NotificationEvent
import com.ixlevio.notification.model.NotificationStatusEnum
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import preferences.PreferenceManager

class DeepLinkReceiver : BroadcastReceiver() {

    /**
     * This is filled only by the inject call inside onReceive, so any use of it must come after
     * that call.
     */
    @Inject
    lateinit var activityNavigator: AppNavigator

    companion object {
        internal const val DEEP_LINK = "deeplink"
    }

    override fun onReceive(context: Context?, intent: Intent?) {

        intent?.let {
            // -1 marks a missing id, and in that case no event is written.
            val notificationId: Int = it.getIntExtra("notification_id", -1)
            if (notificationId != -1) {
                context?.let { context ->
                    GlobalScope.launch {
                        AppDatabase.getDatabase(context).notificationEventDao.insertAll(
                            NotificationEvent(
                                notificationId,
                                NotificationStatusEnum.OPENED.status,
                                null
                            )
                        )
                    }
                }
            }
        }

        // Falls back to the default event name when the intent is null or lacks the key.
        val deepLinkType = intent
            ?.getStringExtra(AnalyticsEvents.getEventNameKey())
            ?: AnalyticsEvents.getDefaultEventName()
        val bundle = NotificationDataUtil.getBundleForNotificationEvent(deepLinkType)
        AnalyticsTracker.logEvent(
            "notification_clicked",
            bundle, AnalyticsTracker.AnalyticsService.FIREBASE
        )
        // Must run before activityNavigator is read in the background branch, or the lateinit
        // field throws.
        AppComponentHolder.getInstance().appComponent.inject(this)
        val deepLinkName = intent?.getStringExtra(DEEP_LINK)
        if (LocoApplication.getInstance().isInForeground) {
            // A null context ends onReceive here without opening the link.
            DeeplinkLauncher(context ?: return).openLink(deepLinkName)
        } else {
            // The deeplink name is stored even when it is null.
            PreferenceManager.getInstance().putString("pending_deeplink", deepLinkName)
            activityNavigator.restartSplashFromContext(context)
        }
    }
}
