package com.ixlevio.maintenance

import android.app.Application
import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import com.ixlevio.R
import com.ixlevio.maintenanceReminders.activities.AddServiceScheduleNavigationActivity
import com.ixlevio.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/** A service schedule added and edited (M5) from the schedules list, as a user does from the maintenance tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ServiceScheduleAddTest {
    private val driver = AppDriver()

    @After fun stop() = driver.stop()

    private fun string(id: Int) = ApplicationProvider.getApplicationContext<Context>().getString(id)
    private fun shown(id: Int): View = driver.views(driver.top.window.decorView).first { it.isShown && it.id == id }
    private fun enabled(id: Int) = driver.views(driver.top.window.decorView).any { it.isShown && it.id == id && it.isEnabled }
    private fun tap(id: Int) { shown(id).performClick(); driver.runUntilSettled() }
    private fun schedules() = driver.backend.state.getAsJsonArray("mnt_schedules").map { it.asJsonObject }

    /** The recipients step: email ticked, [email] added (none: refused), saved; the success screen shown. */
    private fun saveWithRecipient(email: String?) {
        if (email != null) {
            (shown(R.id.email_edit_text) as EditText).setText(email)
            shown(R.id.email_add_layout).findViewById<View>(R.id.add_contact_btn).performClick()
        }
        tap(R.id.save_button)
    }

    /**
     * M5: a new schedule, from the schedules list that the maintenance tab's expiry banner (its words read) opens: Continue stays off until vehicle, tasks and title are given; a time condition set;
     * saving with email ticked but no address is refused; with an address the success screen shows and the
     * schedules list shows the new schedule, held by the stand-in. Then it is edited from its detail.
     */
    @Test fun m5AddAndEditSchedule() {
        driver.backend.state.getAsJsonArray("vehicles").first { it.asJsonObject["id"].asInt == 102 }.asJsonObject.addProperty("expired", true)
        driver.openFromMoreTab(string(R.string.landing_maintenance_title))
        driver.screenshot(File("target/screenshots/m4-expiry-banner.png"))
        assertTrue(driver.describe(), driver.shownTexts().contains("Expired subscription on 1 vehicle(s)"))
        driver.top.findViewById<View>(R.id.subscription_view_btn).performClick()
        driver.runUntilSettled()
        driver.clickText(string(R.string.create_new_schedule))
        assertTrue(driver.describe(), driver.top is AddServiceScheduleNavigationActivity)
        assertFalse(shown(R.id.continue_btn).isEnabled)

        // service: vehicle, tasks, title
        tap(R.id.vehicle_select_layout)
        driver.clickText("KA02CD5678")
        tap(R.id.select_service_task_cv)
        driver.clickText("Tyre rotation")
        driver.clickText("Air filter replacement")
        tap(R.id.submit_button)
        (shown(R.id.et_service_title) as EditText).apply { requestFocus(); setText("Tyres and filter") }
        driver.runUntil(60) { enabled(R.id.continue_btn) }
        driver.screenshot(File("target/screenshots/m5-service.png"))
        assertTrue(driver.describe(), driver.shownTexts().containsAll(listOf("KA02CD5678", "Tyre rotation", "Air filter replacement")))
        tap(R.id.continue_btn)

        // a one-off row's date condition, ticked, shows its field; the row is then taken away
        tap(R.id.custom_schedule_option)
        tap(R.id.add_condition_btn)
        val byDate = shown(R.id.condition_by_time)
        byDate.findViewById<CheckBox>(R.id.check_box).performClick()
        driver.runUntilSettled()
        assertTrue(driver.describe(), byDate.findViewById<View>(R.id.et_condition).isShown)
        tap(R.id.remove_condition_fl)
        tap(R.id.recurring_schedule_option)

        // schedule: every 45 days
        val byTime = shown(R.id.condition_by_time)
        byTime.findViewById<CheckBox>(R.id.check_box).let { if (!it.isChecked) it.performClick() }
        byTime.findViewById<View>(R.id.layout_condition).findViewById<EditText>(R.id.et_condition).setText("45")
        driver.runUntil(60) { enabled(R.id.continue_btn) }
        driver.screenshot(File("target/screenshots/m5-schedule.png"))
        tap(R.id.continue_btn)

        // recipients: email ticked without an address is refused
        tap(R.id.email_toggle)
        saveWithRecipient(null)
        assertEquals(string(R.string.validation_schedule_recipient_email_error), ShadowToast.getTextOfLatestToast())
        assertEquals(2, schedules().size)
        saveWithRecipient("fleet@fleet.example")
        driver.runUntil(60) { driver.shownTexts().contains(string(R.string.reminder_schedule_created)) }
        driver.screenshot(File("target/screenshots/m5-success.png"))
        assertTrue(driver.describe(), driver.shownTexts().contains(string(R.string.reminder_schedule_created)))
        val saved = schedules().first { it["title"].asString == "Tyres and filter" }
        assertEquals(102, saved["truck_id"].asInt)
        assertEquals(listOf(3, 4), saved.getAsJsonArray("task_ids").map { it.asInt })
        assertTrue(saved.getAsJsonArray("conditions").flatMap { it.asJsonObject.getAsJsonArray("values") }.any { it.asJsonObject["value"].asString == "45" })
        assertTrue(saved.getAsJsonArray("notifications").any { it.asJsonObject["value"]?.takeIf { v -> !v.isJsonNull }?.asString == "fleet@fleet.example" })
        driver.clickText(string(R.string.got_it))
        driver.runUntil(60) { it !is AddServiceScheduleNavigationActivity && driver.shownTexts().contains("Tyres and filter") }
        assertTrue(driver.describe(), driver.shownTexts().contains("Tyres and filter"))

        // edit from the schedule's detail: a new title
        driver.clickText("Tyres and filter")
        driver.views(driver.top.window.decorView).first { it.id == R.id.action_three_dots }.performClick()
        driver.runUntilSettled()
        val menu = shadowOf(ApplicationProvider.getApplicationContext<Application>()).latestPopupWindow
        driver.views(menu.contentView).filterIsInstance<ListView>().first().performItemClick(null, 0, 0)
        driver.runUntil(60) { it is AddServiceScheduleNavigationActivity && driver.shownTexts().contains("Tyres and filter") }
        (shown(R.id.et_service_title) as EditText).apply { requestFocus(); setText("Tyres and air filter") }
        driver.runUntil(60) { enabled(R.id.continue_btn) }
        tap(R.id.continue_btn)
        // back to the service step, back onto the schedule step again and back once more: the stepper stays on its first step
        repeat(3) { driver.top.onBackPressed(); driver.runUntilSettled() }
        val firstStep = driver.views(driver.top.findViewById<View>(R.id.progress_stepper)).first { it is TextView && it.text.toString() == string(R.string.select_service) } as TextView
        assertEquals(ContextCompat.getColor(driver.top, R.color.black), firstStep.currentTextColor)
        driver.runUntil(60) { enabled(R.id.continue_btn) }
        tap(R.id.continue_btn)
        driver.runUntil(60) { enabled(R.id.continue_btn) }
        tap(R.id.continue_btn)
        tap(R.id.save_button)
        driver.runUntil(60) { driver.shownTexts().contains(string(R.string.reminder_schedule_updated)) }
        assertTrue(driver.describe(), driver.shownTexts().contains(string(R.string.reminder_schedule_updated)))
        assertEquals("Tyres and air filter", schedules().first { it["id"] == saved["id"] }["title"].asString)
    }
}
