/*
 * Activates the backend's first notification campaign, logs in and checks that its pop-up appears
 * only on the screen the campaign names. It then exercises the pop-up's close countdown, its call
 * button and its deeplink button. Views are searched across every window root the driver knows,
 * because the pop-up is not part of the activity's decor view. Started activities are taken from
 * Robolectric's records so they are never built, except the deeplink's target, which the driver
 * brings up. The campaign JsonObject is kept so the test can watch the backend clear its active
 * flag.
 */
package com.ixlevio.notification

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.ixlevio.R
import com.ixlevio.documents.DocumentNavigationActivity
import com.ixlevio.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** C1 the in-app campaign pop-up and N5 the per-screen nudge: the stand-in's active campaign on the screen it names. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CampaignTest {

    /**
     * stop() runs after every test and reads this field, so each test must assign the driver
     * before anything can fail.
     */
    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    private val title = "Keep your documents up to date"

    /** The reports tab, as a user opens it: the More tab, then its Reports entry. */
    private fun openReports(activity: Activity) {
        // The More tab is found by its tag among all tabs of every TabLayout in the window; first
        // throws if no tab has that tag.
        driver.views(activity.window.decorView).filterIsInstance<TabLayout>()
            .flatMap { t -> (0 until t.tabCount).mapNotNull { t.getTabAt(it) } }.first { it.tag == "more_tab" }.view.performClick()
        driver.runUntilSettled(20, 2)
        driver.clickText("Reports")
        driver.runUntilSettled(20, 2)
    }

    /**
     * Searches every root, so buttons inside the pop-up's own window are found; first throws if no
     * shown button has exactly this text.
     */
    private fun button(text: String): Button =
        driver.roots().flatMap(driver::views).filterIsInstance<Button>().first { it.isShown && it.text.toString() == text }

    /** The started activity the tap asked for, taken from both of Robolectric's lists before the driver would build it. */
    private fun takeStarted(activity: Activity): Intent? {
        // The plain record is consumed and dropped so the driver never builds that activity; the
        // result is null when nothing was started for result.
        shadowOf(activity).nextStartedActivity
        return shadowOf(activity).nextStartedActivityForResult?.intent
    }

    @Test
    fun c1CampaignPopupCallAndDeeplinkCtas_n5ShownOnItsScreenOnly() {
        driver = AppDriver()
        // the stand-in's campaign for the seeded user goes live
        val campaign = driver.backend.state.getAsJsonArray("notif_campaigns").first().asJsonObject.apply { addProperty("active", true); addProperty("max_times_screen_visiblity", 30) }
        val landing = driver.loginAsSeededUser()
        driver.runUntilSettled(20, 2)
        // N5: the campaign names the reports tab (screen 3): the home tab shows no pop-up
        assertFalse(driver.describe(), driver.shownTexts().contains(title))
        openReports(landing)
        driver.runUntil(10) { driver.shownTexts().contains(title) }
        assertTrue(driver.describe(), driver.shownTexts().contains(title))
        driver.screenshot(File("target/screenshots/campaign_popup.png"))
        // C1: a countdown of 30 seconds: a second on, the close button counts down and does not close the pop-up
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val close = driver.roots().flatMap(driver::views).first { it.id == R.id.close_button } as Button
        // toInt throws if the label is not numeric; after one second of a 30-second count, the
        // label must read between 1 and 29.
        assertTrue(close.text.toString(), close.text.toString().toInt() in 1..29)
        // A click while the count is running must leave the pop-up open.
        close.performClick()
        assertTrue(driver.shownTexts().contains(title))
        // C1: "Call us" dials the campaign's number (WV3 dialer) and leaves the pop-up up
        button("Call us").performClick()
        // The dial intent is taken from the landing's records, so no dialer is ever started.
        val dial = takeStarted(landing)
        assertEquals(Intent.ACTION_DIAL, dial?.action)
        assertEquals("tel:9800011122", dial?.data.toString())
        assertTrue(driver.shownTexts().contains(title))
        // C1: the deeplink CTA opens its screen, dismisses the pop-up and deactivates the campaign on the stand-in
        button("Add documents").performClick()
        // runUntil returns the activity that met the condition, and that activity is reused below.
        val shown = driver.runUntil(30) { it is DocumentNavigationActivity }
        assertTrue(driver.describe(), shown is DocumentNavigationActivity)
        // The campaign is the same JsonObject the backend holds, so its active flag is read live
        // on every poll.
        driver.runUntil(10) { !campaign["active"].asBoolean }
        assertFalse(campaign["active"].asBoolean)
        // remembered: back on the reports page the pop-up does not come again
        shown.finish()
        val back = driver.runUntil(15) { it === landing }
        assertTrue(driver.describe(), back === landing)
        driver.runUntilSettled(15, 2)
        // The pop-up must not come back, because the backend no longer holds the campaign as
        // active.
        assertFalse(driver.describe(), driver.shownTexts().contains(title))
    }
}
