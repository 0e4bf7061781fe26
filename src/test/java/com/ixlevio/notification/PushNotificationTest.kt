/*
 * Drives the app under Robolectric through push notifications: each message is built as an FCM
 * data bundle and handed straight to LocoFcmListenerService. The posted notifications are read
 * from the shadow NotificationManager, and a tap is made by sending the notification's content
 * intent. The logged-in test then runs the scheduled notification worker through WorkManager and
 * checks that the event it sends arrives at the backend. The logged-out test follows the tap
 * through the trampoline activity, the splash and the login to the linked screen. Each test
 * creates its own AppDriver, and the @After hook stops it.
 */
package com.ixlevio.notification

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.ixlevio.R
import com.ixlevio.dashboard.activity.DashboardActivity
import com.ixlevio.documents.DocumentNavigationActivity
import com.ixlevio.notification.fcm.LocoFcmListenerService
import com.ixlevio.start.AppDriver
import com.ixlevio.common.NotificationPendingIntentActivity
import com.ixlevio.newNavigation.landing.V3LandingNavigationActivity
import com.ixlevio.user.data.EnterOtpActivityLight
import com.ixlevio.user.login.SubLoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.ixlevio.splash.SplashActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * N1 a push message shown as a notification, the device token registered; N2 its tap opens the linked screen, also
 * logged out (after the login); N4 the notification-event worker; a message without data.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushNotificationTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    /**
     * A getter rather than a stored value, so every read asks the current application context for
     * the shadow and sees all notifications posted up to that moment, including those posted after
     * an earlier read.
     */
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java))

    /** The notification's tap, as the system sends its content intent. */
    private fun tap(notification: Notification) {
        // Sending the PendingIntent is what the system does on a tap; the runUntilSettled after it
        // lets the started screen and its fragments come up before the caller inspects driver.top.
        notification.contentIntent.send()
        driver.runUntilSettled(30, 3)
    }

    @Test
    fun n1PushShownAndTokenRegistered_n2TapOpensLink_n4WorkerSendsEvents() {
        driver = AppDriver()
        // The login comes first because the token registered below is checked against the seeded
        // user's id, 1.
        driver.loginAsSeededUser()
        driver.runUntilSettled(20, 2)
        // N1: a new device token reaches the stand-in, kept for the seeded user
        Robolectric.buildService(LocoFcmListenerService::class.java).create().get().onNewToken("token-abc")
        val devices = driver.backend.items("notif_fcm_devices")
        // Waits for exactly one stored device; the single() calls below also fail if more than one
        // registration arrived.
        driver.runUntil(10) { devices.size() == 1 }
        assertEquals("token-abc", devices.single().asJsonObject["token"].asString)
        assertEquals(1L, devices.single().asJsonObject["user_id"].asLong)

        // N1: a push message is shown with its title, text, sound and channel
        val link = "https://" + context.getString(R.string.ixlevio_deeplink_host) + "/document_details?document_id=1005"
        // The link is built from the app's own deeplink host resource, so the message's page field
        // is a URL the app routes; document 1005 is what the tap is expected to open.
        deliver(mapOf("id" to "77", "title" to "Insurance expires", "desc" to "KA02CD5678: renew the policy", "page" to link))
        // No wait before this read, so the notification must already be posted when
        // onMessageReceived returns; single() also requires that it is the only one so far.
        val posted = notifications.allNotifications.single()
        assertEquals("Insurance expires", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("KA02CD5678: renew the policy", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("loco_notification_channel_id_default", posted.channelId)
        // The channel the notification was posted on is looked up among the shadow's channels,
        // which come back untyped and need the cast, and that channel must carry a sound.
        assertTrue(notifications.notificationChannels.any { (it as NotificationChannel).id == posted.channelId && it.sound != null })

        // N2: its tap opens the linked document
        tap(posted)
        // driver.describe() is the failure message, so a wrong screen reports what is on top;
        // fragments() also looks one level into child fragments, where the details fragment may
        // sit.
        assertTrue(driver.describe(), driver.top is DocumentNavigationActivity && fragments(driver.top).contains("DocumentDetailsFragment"))

        // N4: the notification-event worker the app schedules once started sends the stored "opened" event when its run is due
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork(NotificationWorker::class.java.name).get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        // no job scheduler runs here: the due run is started as WorkManager's schedulers start it
        WorkManagerImpl.getInstance(context).startWork(work.id.toString())
        val events = driver.backend.items("notif_events")
        driver.runUntil(20) { events.size() > 0 }
        // The whole notif_events state is the failure message, showing what did arrive if the
        // count is not one.
        assertEquals(driver.backend.state["notif_events"].toString(), 1, events.size())
        // 77 is the id field of the message delivered above, so the event belongs to the tapped
        // notification.
        assertEquals(77, events.single().asJsonObject["id"].asInt)
        assertEquals(1, events.single().asJsonObject["state"].asInt)

        // a message without data: a notification without title or link, whose tap leaves the screen as it is
        deliver(emptyMap())
        // first{} rather than last(): earlier notifications stay posted, and the untitled one is
        // picked out among them.
        val empty = notifications.allNotifications.first { it.extras.getCharSequence(Notification.EXTRA_TITLE) == null }
        val before = driver.top
        tap(empty)
        // Identity (===), not class: the very same activity instance must still be on top after
        // the tap.
        assertTrue(driver.describe(), driver.top === before)

        // N1: a message whose picture cannot be had is still shown, without the picture
        deliver(mapOf("id" to "79", "title" to "Trip ended", "imageUrl" to driver.backend.baseUrl + "no_such_picture.png"))
        // A local function, so every call reads the notifications again.
        fun shown() = notifications.allNotifications.any { it.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == "Trip ended" }
        driver.runUntil(20) { shown() }
        assertTrue(shown())
    }
}

/**
 * A top-level getter shared by both test classes and deliver; it asks ApplicationProvider on every
 * read, so it always gives the application of the test that is running.
 */
private val context get() = ApplicationProvider.getApplicationContext<Context>()

/** A data message as FCM hands it to the service: its data entries as the intent's extras. */
private fun deliver(data: Map<String, String>) {
    // The bundle mirrors the intent extras FCM delivers, which RemoteMessage reads back as the
    // message's fields and data.
    val extras = Bundle().apply {
        // nanoTime makes the message id differ on every call, so messages delivered one after
        // another in a test never share an id.
        putString("google.message_id", "0:${System.nanoTime()}")
        putString("from", "1234567890")
        // Each data entry becomes a plain string extra next to the two keys above.
        data.forEach { (k, v) -> putString(k, v) }
    }
    // A fresh service for every message, created through Robolectric so its onCreate runs before
    // the message is handed to it.
    val service = Robolectric.buildService(LocoFcmListenerService::class.java).create().get()
    service.onMessageReceived(RemoteMessage(extras))
}

/**
 * Simple class names of the activity's fragments and of their direct children only; an activity
 * that is not a FragmentActivity gives an empty list through as? and orEmpty().
 */
private fun fragments(a: Activity): List<String> =
    (a as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty().flatMap { listOf(it) + it.childFragmentManager.fragments }.map { it.javaClass.simpleName }

/**
 * The next activity the app asked the system for from outside any screen (a notification's tap, a receiver), taken from
 * both of Robolectric's lists as the driver takes a start: one left in a list is started again by the driver later.
 */
private fun nextStarted(): Intent? =
    shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).let { it.nextStartedActivityForResult; it.nextStartedActivity }

/** N2 the tap of a notification while logged out: the link waits for the login, then opens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushNotificationLoggedOutTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java))

    @Test
    fun n2TapWhileLoggedOutOpensLinkAfterLogin() {
        // loginAsSeededUser is not called here, so no user is logged in when the notification is
        // tapped.
        driver = AppDriver()
        val link = "https://" + context.getString(R.string.ixlevio_deeplink_host) + "/yes_wallet?wallet_passbook=2"
        deliver(mapOf("id" to "78", "title" to "Wallet debited", "desc" to "Open the passbook", "page" to link))
        // the app is not running: the system starts what the notification's content intent names
        notifications.allNotifications.last().contentIntent.send()
        // the trampoline finishes in onCreate, so it never comes to the front; its broadcast reaches DeepLinkReceiver
        Robolectric.buildActivity(NotificationPendingIntentActivity::class.java, nextStarted()).create()
        // Idling the main looper delivers the trampoline's broadcast, whose handling asks for the
        // splash screen read next.
        shadowOf(Looper.getMainLooper()).idle()
        val splash = nextStarted()
        // The safe calls let a missing start fail on this assertion rather than with a
        // null-pointer error.
        assertEquals(SplashActivity::class.java.name, splash?.component?.className)
        driver.launch(splash!!)
        // The filled-in country code is taken as the sign that the login screen has finished
        // setting up.
        driver.runUntil(20) { it is SubLoginActivity && it.findViewById<TextView?>(R.id.country_code)?.text?.toString() == "+91" }
        // the link waits for the login
        assertEquals(link, context.getSharedPreferences("loco_prefs", Context.MODE_PRIVATE).getString("pending_deeplink", null))
        // Held on to, because driver.top moves on as the login flow advances.
        val login = driver.top
        // the location permission the app asks for once logged in, granted as at the seeded user's login
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        login.findViewById<EditText>(R.id.et_number)!!.setText("9876543210")
        login.findViewById<View>(R.id.go)!!.performClick()
        // runUntil returns the activity it matched, so the code goes into that screen's field;
        // nothing is clicked after it, so entering the four digits alone carries the flow on to
        // the landing.
        driver.runUntil { it is EnterOtpActivityLight && it.findViewById<EditText?>(R.id.et_otp) != null }
            .findViewById<EditText>(R.id.et_otp)!!.setText("0123")
        driver.runUntil(40) { it is V3LandingNavigationActivity }
        // the stored link is opened once the landing is up: the wallet passbook, which stays on top
        driver.runUntil(30) { it is DashboardActivity && fragments(it).contains("PassbookFragment") }
        // runUntilSettled returns the top activity once things settle; checking it again shows
        // that no later start replaced the passbook.
        val shown = driver.runUntilSettled(30, 3)
        assertTrue(driver.describe(), shown is DashboardActivity && fragments(shown).contains("PassbookFragment"))
    }
}
