package com.ixlevio.maintenance

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.ixlevio.R
import com.ixlevio.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The maintenance tab (M1) and a reminder's sheet (M2), reached from the landing's More tab as a user reaches them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MaintenanceTabTest {
    private val driver = AppDriver()

    @After fun stop() = driver.stop()

    private fun string(id: Int) = ApplicationProvider.getApplicationContext<Context>().getString(id)

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun roots(): List<View> = listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView) + driver.top.window.decorView

    private fun texts() = roots().flatMap(::views).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    private fun click(text: String) {
        val view = roots().flatMap(::views).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text }
        var target: View? = view
        while (target != null && !target.isClickable) target = target.parent as? View
        (target ?: view).performClick()
        driver.runUntilSettled()
    }

    private fun openMaintenanceTab(): Activity {
        val landing = driver.loginAsSeededUser()
        driver.runUntilSettled()
        views(landing.window.decorView).filterIsInstance<TabLayout>().flatMap { t -> (0 until t.tabCount).mapNotNull { t.getTabAt(it) } }
            .first { it.tag == "more_tab" }.view.performClick()
        driver.runUntilSettled()
        click(string(R.string.landing_maintenance_title))
        return driver.top
    }

    /** The count shown above a filter tab's name. */
    private fun count(tab: Int): String {
        val name = roots().flatMap(::views).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == string(tab) }
        return ((name.parent as ViewGroup).findViewById<TextView>(R.id.description_text)).text.toString()
    }

    /**
     * M1: the reminders dashboard lists the seeded user's due, overdue and completed reminders with their
     * vehicles, and its filter tabs count them; M2: a reminder's sheet offers its actions.
     */
    @Test fun m1RemindersDashboard_m2ReminderSheet() {
        openMaintenanceTab()
        driver.screenshot(File("target/screenshots/m1-maintenance.png"))
        assertTrue(driver.describe(), texts().containsAll(listOf("Tyres", "Oil and brakes", "KA02CD5678", "KA01AB1234")))
        assertEquals("3", count(R.string.all_text))
        assertEquals("1", count(R.string.overdue))
        assertEquals("1", count(R.string.upcoming))
        assertEquals("1", count(R.string.complete))

        // M2
        click("Tyres")
        driver.screenshot(File("target/screenshots/m2-reminder-sheet.png"))
        assertTrue(driver.describe(), texts().containsAll(listOf("Tyres", "KA02CD5678", string(R.string.view_schedule), string(R.string.mark_as_complete))))
    }
}
