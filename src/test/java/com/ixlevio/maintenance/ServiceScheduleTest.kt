/*
 * Walks from the maintenance tab to the service schedules list through AppDriver under
 * Robolectric, opens one schedule's detail and deletes it through its overflow menu and a confirm
 * dialog. Checks read either the texts shown on screen or the JSON state held by driver.backend.
 * The steps depend on their order: the detail must be open before its menu, and the delete is
 * confirmed on the dialog raised by the menu item.
 */
package com.ixlevio.maintenance

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.ixlevio.R
import com.ixlevio.start.AppDriver
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Service schedules (M4): list, a schedule's detail with its reminders, its delete; reached from the maintenance tab as a user reaches them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ServiceScheduleTest {
    private val driver = AppDriver()

    @After fun stop() = driver.stop()

    private fun string(id: Int) = ApplicationProvider.getApplicationContext<Context>().getString(id)

    /**
     * M4: the maintenance tab's service-schedule button (the landing's bottom bar) leads to the schedules list,
     * which shows the seeded schedules with their vehicles; a schedule's detail lists its reminders, and its
     * delete (confirmed) removes it from the stand-in and from the list shown on return.
     */
    @Test fun m4SchedulesList_detail_delete() {
        driver.openFromMoreTab(string(R.string.landing_maintenance_title))
        driver.clickText(string(R.string.service_schedule))
        driver.screenshot(File("target/screenshots/m4-schedules.png"))
        // The list must show the seeded schedules together with the vehicles they belong to.
        assertTrue(driver.describe(), driver.shownTexts().containsAll(listOf("Oil and brakes", "Tyres", "KA01AB1234", "KA02CD5678")))

        // the schedule's detail, with its reminders
        driver.clickText("Oil and brakes")
        driver.screenshot(File("target/screenshots/m4-detail.png"))
        // The detail lists the schedule's tasks and both reminder states.
        assertTrue(driver.describe(), driver.shownTexts().containsAll(listOf("Oil and brakes", "Engine oil change", "Brake inspection", "Completed", "Upcoming")))
        // deleted from its menu, once confirmed
        driver.views(driver.top.window.decorView).first { it.id == R.id.action_three_dots }.performClick()
        driver.runUntilSettled()
        val menu = shadowOf(ApplicationProvider.getApplicationContext<Application>()).latestPopupWindow
        val list = driver.views(menu.contentView).filterIsInstance<ListView>().first()
        // Position 1 of the popup list is the delete entry, and it raises a confirm dialog instead
        // of deleting at once.
        list.performItemClick(null, 1, 1)
        driver.runUntilSettled()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The read holds driver.backend's monitor, so it does not interleave with other code that
        // synchronizes on the backend while the deletion is being written.
        driver.runUntil(60) { synchronized(driver.backend) { driver.backend.state.getAsJsonArray("mnt_schedules").none { it.asJsonObject["id"].asInt == 1 } } }
        assertFalse(driver.backend.state.getAsJsonArray("mnt_schedules").any { it.asJsonObject["id"].asInt == 1 })
        // The list refreshes after the deletion, so waiting for the title to disappear avoids
        // asserting on a stale list.
        driver.runUntil(60) { !driver.shownTexts().contains("Oil and brakes") }
        // The other seeded schedule and its vehicle remain on the list.
        assertTrue(driver.describe(), driver.shownTexts().containsAll(listOf("Tyres", "KA02CD5678")))
        assertFalse(driver.describe(), driver.shownTexts().contains("Oil and brakes"))
    }
}
