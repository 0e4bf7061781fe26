/*
 * Robolectric test, with native graphics for its screenshots, of the maintenance tab. It opens the
 * tab from the More tab, checks the listed reminders and each filter tab's count, filters by
 * Complete and then by Overdue, and opens the Tyres reminder's sheet. Texts are checked against
 * app strings, so the test follows the resources' wording.
 */
package com.ixlevio.maintenance

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.ixlevio.R
import com.ixlevio.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The maintenance tab (M1) and a reminder's sheet (M2), reached from the landing's More tab as a user reaches them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MaintenanceTabTest {
    private val driver = AppDriver()

    @After fun stop() = driver.stop()

    /**
     * Reads an app string through the application context.
     */
    private fun string(id: Int) = ApplicationProvider.getApplicationContext<Context>().getString(id)

    /** The count shown above a filter tab's name. */
    private fun count(tab: Int): String {
        // Finds, across every window root, the shown TextView whose text equals the tab's label;
        // its parent holds the count in description_text.
        val name = driver.roots().flatMap(driver::views).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == string(tab) }
        return ((name.parent as ViewGroup).findViewById<TextView>(R.id.description_text)).text.toString()
    }

    /**
     * M1: the reminders dashboard lists the seeded user's due, overdue and completed reminders with their
     * vehicles, and its filter tabs count them and list only the reminders of their status; M2: a reminder's
     * sheet offers its actions.
     */
    @Test fun m1RemindersDashboard_m2ReminderSheet() {
        driver.openFromMoreTab(string(R.string.landing_maintenance_title))
        driver.screenshot(File("target/screenshots/m1-maintenance.png"))
        assertTrue(driver.describe(), driver.shownTexts().containsAll(listOf("Tyres", "Oil and brakes", "KA02CD5678", "KA01AB1234")))
        // Three reminders in all: one overdue, one upcoming and one complete.
        assertEquals("3", count(R.string.all_text))
        assertEquals("1", count(R.string.overdue))
        assertEquals("1", count(R.string.upcoming))
        assertEquals("1", count(R.string.complete))

        // the filter tabs: the completed reminder only, then the overdue one only
        driver.clickText(string(R.string.complete))
        // Tyres leaving the screen marks the Complete filter as applied; Oil and brakes is the
        // completed reminder.
        driver.runUntil(60) { !driver.shownTexts().contains("Tyres") }
        assertTrue(driver.describe(), driver.shownTexts().containsAll(listOf("Oil and brakes", "KA01AB1234")))
        assertFalse(driver.describe(), driver.shownTexts().contains("Tyres"))
        driver.clickText(string(R.string.overdue))
        // Now Oil and brakes must go, leaving the overdue Tyres reminder.
        driver.runUntil(60) { !driver.shownTexts().contains("Oil and brakes") }
        assertTrue(driver.describe(), driver.shownTexts().containsAll(listOf("Tyres", "KA02CD5678")))
        assertFalse(driver.describe(), driver.shownTexts().contains("Oil and brakes"))

        // M2
        driver.clickText("Tyres")
        // The Tyres sheet, opened by the tap above, must offer view schedule and mark as complete.
        driver.screenshot(File("target/screenshots/m2-reminder-sheet.png"))
        assertTrue(driver.describe(), driver.shownTexts().containsAll(listOf("Tyres", "KA02CD5678", string(R.string.view_schedule), string(R.string.mark_as_complete))))
    }
}
