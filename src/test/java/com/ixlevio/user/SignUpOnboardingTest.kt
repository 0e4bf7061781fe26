/*
 * Signs a new number up and walks the first-run flow. It picks United Arab Emirates in the country
 * list, enters 0501234567 and the OTP, then picks Middle East on the region list and Hindi on the
 * language list. Finally it presses through the intro to the landing. After each choice, the test
 * reads the new user's record in the backend's users array to see what was stored, and it also
 * checks the region in loco_prefs. The row helper waits until a list shows a given text and
 * returns the row that holds it.
 */
package com.ixlevio.user

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.ixlevio.R
import com.ixlevio.language.activity.SelectLanguageActivity
import com.ixlevio.newNavigation.landing.V3LandingNavigationActivity
import com.ixlevio.onboarding.activities.OnBoardingActivityLight
import com.ixlevio.onboarding.activities.SelectRegionActivity
import com.ixlevio.start.AppDriver
import com.ixlevio.user.data.EnterOtpActivityLight
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * A new number signs up through the phone login (L1 with a country picked: its calling code goes with the number),
 * then the app's first steps for a new user: S4 the region (saved in the stand-in, the app starts again on it), then
 * the language (S5, as onboarding) and S2 the intro carousel, which ends on the landing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignUpOnboardingTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    /**
     * Looks the user up by phone number on every call, so later checks see fields written after
     * sign-up; first throws while no such user exists.
     */
    private fun newUser() = driver.backend.state.getAsJsonArray("users").map { it.asJsonObject }.first { it["phone_number"].asString == "0501234567" }

    /** The row of [list] reading [text], once the list shows it. */
    private fun row(screen: android.app.Activity, listId: Int, text: String): View {
        // Only attached children are listed, so the text must be in a row that is laid out; the
        // lambda re-reads them because the adapter fills in later.
        val rows = { screen.findViewById<RecyclerView>(listId).let { list -> (0 until list.childCount).map { list.getChildAt(it) } } }
        val reads = { r: View -> AccountPaths.allViews(r).any { it is TextView && it.text.toString() == text } }
        driver.runUntil { rows().any(reads) }
        // The wait above guarantees this first() finds a matching row.
        return rows().first(reads)
    }

    @Test
    fun s4RegionThenS2OnboardingAfterSigningUp() {
        driver = AppDriver()
        val login = AccountPaths.phoneLogin(driver)
        // L1: "+91" opens the country list; the country picked gives the number its code
        login.findViewById<View>(R.id.ll_country_code).performClick()
        driver.runUntil { driver.shownTexts().contains("United Arab Emirates (+971)") }
        assertTrue(driver.shownTexts().contains(login.getString(R.string.cancel)))
        // Picking the country rewrites the code shown beside the number field; the assertion reads
        // it before the number is typed.
        driver.clickText("United Arab Emirates (+971)")
        assertEquals("+971", login.findViewById<TextView>(R.id.country_code).text.toString())
        login.findViewById<EditText>(R.id.et_number).setText("0501234567")
        login.findViewById<View>(R.id.go).performClick()
        driver.runUntil { it is EnterOtpActivityLight && it.findViewById<EditText?>(R.id.et_otp) != null }
            .findViewById<EditText>(R.id.et_otp).setText("7654")
        // Entering the OTP creates the user with the picked +971, not the default +91.
        assertEquals("+971", newUser()["country_code"].asString)

        // S4: the regions that came with the sign-up; the chosen one is saved and the app starts again
        val regions = driver.runUntil(40) { it is SelectRegionActivity }
        assertTrue(driver.describe(), regions is SelectRegionActivity)
        val middleEast = row(regions, R.id.recycler_view, "Middle East")
        driver.screenshot(File("target/screenshots/s4-regions.png"))
        middleEast.performClick()

        // S5 as onboarding: the language list; a language picked is saved, then S2 the intro
        val languages = driver.runUntil(40) { it is SelectLanguageActivity }
        // Checked once the language screen is up; by then the region is stored both on the backend
        // user and under USER_REGION_NAME in prefs.
        assertEquals("Middle East", newUser()["region_name"].asString)
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("loco_prefs", Context.MODE_PRIVATE)
        assertEquals("Middle East", prefs.getString("USER_REGION_NAME", null))
        row(languages, R.id.recycler_view, "Hindi").performClick()
        val intro = driver.runUntil(20) { it is OnBoardingActivityLight }
        assertTrue(driver.describe(), intro is OnBoardingActivityLight)
        // The Hindi row stores the code hi on the user.
        assertEquals("hi", newUser()["language"].asString)
        // Settles before the screenshot so the first card has been drawn.
        driver.runUntilSettled(5, 1)
        driver.screenshot(File("target/screenshots/s2-intro.png"))

        // S2: Next to the last card, whose Done opens the landing
        val next = intro.findViewById<TextView>(R.id.continue_button)
        next.performClick()
        // The same button stays in place across cards, so the wait polls its text until it reads
        // done.
        driver.runUntil(5) { next.text.toString() == it.getString(R.string.done) }
        assertEquals(intro.getString(R.string.done), next.text.toString())
        next.performClick()
        assertTrue(driver.describe(), driver.runUntil(40) { it is V3LandingNavigationActivity } is V3LandingNavigationActivity)
    }
}
