/*
 * Checks how SMS Retriever broadcasts are handled: the test registers itself on the default
 * EventBus, sends SMS_RETRIEVED_ACTION broadcasts through the application context and records
 * every MessageEvent posted. Registering in @Before and unregistering in @After keep one test's
 * events out of the next, because the default bus is shared by the whole process.
 */
package com.ixlevio.receiver

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.ixlevio.common.eventbus.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job L2: an OTP SMS retrieved by the SMS Retriever reaches the OTP screens as a "read_otp" bus event. */
@RunWith(RobolectricTestRunner::class)
class SmsReceiverTest {

    /**
     * Filled by onMessage; each test reads it after deliver has idled the main looper.
     */
    private val received = mutableListOf<MessageEvent>()

    /**
     * No thread mode is given, so EventBus delivers on the posting thread and the event is
     * recorded before the post returns.
     */
    @Subscribe
    fun onMessage(event: MessageEvent) {
        received.add(event)
    }

    @Before
    fun register() = EventBus.getDefault().register(this)

    @After
    fun unregister() = EventBus.getDefault().unregister(this)

    /**
     * The status code is wrapped in a Status, as the retriever's extra holds it; a null message
     * leaves the SMS extra out, as on a timeout.
     */
    private fun deliver(status: Int, message: String?) {
        val intent = Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(status))
        message?.let { intent.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, it) }
        ApplicationProvider.getApplicationContext<Application>().sendBroadcast(intent)
        // Idling the main looper runs the broadcast receiver before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun retrievedSmsPostsTheFirstFourDigitRunAsTheOtp() {
        // The text holds two digit runs, 4321 and 998877; only 4321 is expected, as the first run
        // of four digits.
        deliver(CommonStatusCodes.SUCCESS, "<#> 4321 is your fleet login code. Ref 998877")
        assertEquals(listOf("read_otp" to "4321"), received.map { it.message to it.getObject() })
    }

    @Test
    fun timeoutsAndMessagesWithoutACodePostNothing() {
        deliver(CommonStatusCodes.TIMEOUT, null)
        // A successful retrieval whose text has no digits posts nothing, and neither does a
        // timeout.
        deliver(CommonStatusCodes.SUCCESS, "Your code is on its way")
        assertEquals(emptyList<MessageEvent>(), received)
    }
}
