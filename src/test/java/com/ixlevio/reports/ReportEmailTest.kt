package com.ixlevio.reports

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.recentreports.RecentReportsFragment
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.ixlevio.R
import com.ixlevio.newReports.ReportNavigationActivity
import com.ixlevio.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Reports job R4: email a generated report from the reports tab's generated list, and its error paths (empty, invalid address). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReportEmailTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    @Test
    fun r4EmailGeneratedReport() {
        driver = AppDriver()
        val landing = driver.loginAsSeededUser()
        // a report the user generated earlier, as the stand-in holds it after R2
        val user = driver.backend.users().first()
        driver.backend.state.getAsJsonArray("rpt_runs").add(JsonObject().apply {
            addProperty("id", 1); addProperty("user_id", user["id"].asLong); addProperty("report_id", 3)
            addProperty("report_name", "Fuel report"); addProperty("token", "r4token0000000001")
            add("date_range", JsonObject().apply { addProperty("from", 1_700_000_000L); addProperty("to", 1_700_086_400L) })
            addProperty("requested_date", 1_700_090_000L); addProperty("generated_date", 1_700_090_000L)
            addProperty("report_generation_type", 1)
        })
        driver.runUntil { all(it.window.decorView).any { v -> v is TabLayout && v.tabCount > 0 } }
        val tabs = all(landing.window.decorView).filterIsInstance<TabLayout>().first()
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.tag == "more_tab" }.select()
        driver.runUntil { textView(it, "Reports") != null }
        click(textView(landing, "Reports")!!)
        driver.runUntil { it.window.decorView.findViewById<View>(R.id.tab_two_tv)?.isShown == true }
        landing.window.decorView.findViewById<View>(R.id.tab_two_tv).performClick()
        driver.runUntil { recentRows(landing).isNotEmpty() }

        // R4: the row's email button opens the email screen of that report
        recentRows(landing)[0].findViewById<View>(R.id.delete_iv).performClick()
        val screen = driver.runUntil { it is ReportNavigationActivity && it.findViewById<View>(R.id.email_et) != null }
        val input = screen.findViewById<EditText>(R.id.email_et)
        val send = screen.findViewById<View>(R.id.buttons).findViewById<View>(R.id.primary_button)

        // error paths: no address, then an invalid one: nothing is sent, the field says the address is invalid
        send.performClick()
        input.setText("not-an-address")
        send.performClick()
        driver.runUntil { screen.findViewById<TextView>(R.id.description_tv).text.toString() == screen.getString(R.string.invalid_email) }
        assertEquals(0, driver.backend.state.getAsJsonArray("rpt_emails").size())
        assertEquals(screen.getString(R.string.invalid_email), screen.findViewById<TextView>(R.id.description_tv).text.toString())
        assertTrue(driver.top is ReportNavigationActivity)

        // R4: an address ended by a comma becomes a chip; Send asks the stand-in to email the report as PDF
        input.setText("ops@fleet.example,")
        assertEquals("", input.text.toString())
        driver.screenshot(File("target/screenshots/r4-email.png"))
        send.performClick()
        driver.runUntil { driver.backend.state.getAsJsonArray("rpt_emails").size() == 1 }
        val sent = driver.backend.state.getAsJsonArray("rpt_emails")[0].asJsonObject
        assertEquals("r4token0000000001", sent["report_token"].asString)
        assertEquals("ops@fleet.example", sent["emails"].asJsonArray[0].asString)
        assertEquals("pdf", sent["attachment_type"].asString)
        // the pop-up telling it is sent: its icon, title, text and Got it button each in its own place
        driver.runUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.dialog_positive_button)?.isShown == true }
        driver.assertNoOverlap()

        // R4: the screen turned with the pop-up up: the pop-up shows once, and its Got it still closes the screen
        screen.recreate()
        val turned = driver.runUntil { it !== screen && popUps(it) > 0 }
        driver.runUntil(1)
        assertEquals(1, popUps(turned))
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_positive_button).performClick()
        assertTrue(driver.runUntil { it !is ReportNavigationActivity } !is ReportNavigationActivity)
        // the email screen opened again starts without the last result
        recentRows(landing)[0].findViewById<View>(R.id.delete_iv).performClick()
        val next = driver.runUntil { it is ReportNavigationActivity && it.findViewById<View>(R.id.email_et) != null }
        driver.runUntil(1)
        assertEquals(0, popUps(next))
    }

    private fun popUps(activity: android.app.Activity): Int = (activity as FragmentActivity).supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.count { it.tag == "Auto Dismiss Toast Dialog" }

    private fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    private fun textView(activity: android.app.Activity, text: String): TextView? =
        all(activity.window.decorView).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }

    private fun click(view: View) {
        var target: View = view
        while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
        target.performClick()
    }

    private fun recentRows(activity: android.app.Activity): List<View> = (activity as FragmentActivity).supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.flatMap { it.childFragmentManager.fragments + it }
        .flatMap { it.childFragmentManager.fragments + it }
        .filterIsInstance<RecentReportsFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recent_reports_rv)
        ?.takeIf { it.isShown }?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } } ?: emptyList()
}
