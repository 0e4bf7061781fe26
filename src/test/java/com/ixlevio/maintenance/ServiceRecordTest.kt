/*
 * Robolectric test that takes a service record through the maintenance tab. It completes the
 * upcoming Oil and brakes reminder and tries to save first without a date, then without a title.
 * It fills the form and leaves the vendor search three ways, then saves and checks the record and
 * reminders in the backend state. Last, it edits the first record and opens an empty new-record
 * form. Each step starts on the screen the last one left, and reads of the backend state inside
 * waits are synchronized on the backend object.
 */
package com.ixlevio.maintenance

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.dateformat.DateFormats
import com.ixlevio.R
import com.ixlevio.maintenanceReminders.activities.ServiceRecordNavigationActivity
import com.ixlevio.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.Date

/** A service record (M3), added by marking a reminder complete and edited from its completed row, as a user does from the maintenance tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ServiceRecordTest {
    private val driver = AppDriver()

    @After fun stop() = driver.stop()

    private fun string(id: Int) = ApplicationProvider.getApplicationContext<Context>().getString(id)
    /**
     * Finds a view by id in the top activity; the !! fails at once when that screen has no such
     * view.
     */
    private fun <T : View> view(id: Int): T = driver.top.findViewById<T>(id)!!
    private fun records() = driver.backend.state.getAsJsonArray("mnt_records").map { it.asJsonObject }
    /**
     * Searches every window root, so views in dialogs and sheets are found too, taking the first
     * shown view with that id.
     */
    private fun shown(id: Int) = driver.roots().flatMap(driver::views).first { it.isShown && it.id == id }
    private fun reminders() = driver.backend.state.getAsJsonArray("mnt_reminders").map { it.asJsonObject }

    /** Taps the last shown row reading [text] (the list's rows are sorted by due date). */
    private fun clickLast(text: String) {
        // The matching text may not take clicks itself, so the loop climbs its parents to the
        // first clickable one and clicks that.
        driver.roots().flatMap(driver::views).filterIsInstance<TextView>().last { it.isShown && it.text.toString() == text }
            .let { var v: View = it; while (!v.isClickable) v = v.parent as View; v.performClick() }
        // Lets the screen the click opened settle before the caller reads it.
        driver.runUntilSettled()
    }

    /**
     * M3: the upcoming "Oil and brakes" reminder marked complete: its record form comes filled from the reminder
     * (vehicle, title, tasks); saving without a service date or a title is refused with a message; with a date
     * picked, a file attached from the attachments' "+", odometer, cost and remarks typed (still there, with the
     * date, on return from the vendor search by Back and by a vendor chosen), a vendor created from the vendor search and
     * then an existing one picked from it, the record is saved with them, the reminder is completed and the recurring schedule's next reminder follows. Then the first record, opened from its completed row, is
     * edited (the edit still there on return from the vendor search) and saved. Last, the maintenance tab's new-record button (the landing's bottom bar) opens an empty
     * record form that asks for its vehicle.
     */
    @Test fun m3AddAndEditServiceRecord() {
        driver.openFromMoreTab(string(R.string.landing_maintenance_title))
        // Scrolls the first shown list to position 2, so that the later Oil and brakes row is laid
        // out and can be found among the views.
        driver.views(driver.top.window.decorView).filterIsInstance<RecyclerView>().first { it.isShown }.scrollToPosition(2)
        driver.runUntilSettled()
        clickLast("Oil and brakes")
        driver.clickText(string(R.string.mark_as_complete))
        driver.screenshot(File("target/screenshots/m3-record.png"))
        assertTrue(driver.describe(), driver.shownTexts().containsAll(listOf("KA01AB1234", "Oil and brakes", "Engine oil change", "Brake inspection")))

        // error paths: no service date, then no title
        view<View>(R.id.submit_button).performClick()
        // A missing date is refused with a toast, and the wait reads the latest toast's text.
        driver.runUntil(60) { ShadowToast.getTextOfLatestToast() == string(R.string.please_select_service_date) }
        assertEquals(string(R.string.please_select_service_date), ShadowToast.getTextOfLatestToast())
        view<View>(R.id.et_service_date).performClick()
        driver.runUntilSettled()
        // The date picker is a dialog fragment tagged date_picker on the top activity; its confirm
        // button accepts the date it opened on.
        val picker = (driver.top as FragmentActivity).supportFragmentManager.fragments.first { it.tag == "date_picker" } as DialogFragment
        picker.dialog!!.findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        driver.runUntilSettled()
        // The date as the form shows it is kept, to be checked on screen and against the saved
        // serviced_on later.
        val date = view<EditText>(R.id.et_service_date).text.toString()
        view<EditText>(R.id.et_service_title).setText("")
        view<View>(R.id.submit_button).performClick()
        driver.runUntil(60) { ShadowToast.getTextOfLatestToast() == string(R.string.please_enter_service_title) }
        assertEquals(string(R.string.please_enter_service_title), ShadowToast.getTextOfLatestToast())
        // Neither refused save added a record, so the backend still holds only one.
        assertEquals(1, records().size)
        view<EditText>(R.id.et_service_title).setText("Oil and brakes")

        // a file picked from the attachments' "+"
        shown(R.id.add_button).performClick()
        driver.runUntilSettled()
        // pickFile answers the file chooser with invoice.pdf, after which the attachments label
        // must read a count of 1 through str_braces.
        driver.pickFile("invoice.pdf", "%PDF invoice")
        assertTrue(driver.describe(), driver.shownTexts().contains(String.format(string(R.string.str_braces), string(R.string.attachments), 1)))
        // odometer, cost and remarks typed, then the vendor search
        for ((id, text) in listOf(R.id.et_odometer_reading to "42500", R.id.et_service_expense to "1800.0", R.id.et_service_remarks to "Pads worn")) {
            view<EditText>(id).apply { requestFocus(); setText(text) }
        }

        // the vendor search left by Back: the form is back, done loading, with the date and typed values
        view<View>(R.id.et_vendor).performClick()
        driver.runUntil(60) { driver.shownTexts().contains("City Auto Works") }
        driver.top.onBackPressed()
        // The form is back once its progress view exists and is hidden, and the date and the three
        // typed values show again.
        val formBack = { it: Activity -> it.findViewById<View?>(R.id.progress_view)?.isShown == false &&
            driver.shownTexts().containsAll(listOf(date, "42500", "1800.0", "Pads worn")) }
        driver.runUntil(60, formBack)
        assertTrue(driver.describe(), formBack(driver.top))

        // a new vendor, created from the vendor search
        view<View>(R.id.et_vendor).performClick()
        driver.runUntil(60) { driver.shownTexts().containsAll(listOf("City Auto Works", "Highway Service Centre")) }
        assertTrue(driver.describe(), driver.shownTexts().containsAll(listOf("City Auto Works", "Highway Service Centre")))
        driver.screenshot(File("target/screenshots/m3-vendor-search.png"))
        // Typing Fleet Garage, a name not in the list, brings up the entry that adds a vendor.
        driver.views(driver.top.window.decorView).filterIsInstance<SearchView>().first().setQuery("Fleet Garage", false)
        driver.runUntilSettled()
        driver.clickText(string(R.string.taptoadd_vendor))
        driver.screenshot(File("target/screenshots/m3-add-vendor.png"))
        // the number is checked against the country code, once it shows
        driver.runUntil(60) { it.findViewById<TextView?>(R.id.country_code)?.text?.isNotEmpty() == true }
        view<EditText>(R.id.et_number).apply { requestFocus(); setText("9811122233") }
        // Two seconds of main-looper time let the number check run before the add button is
        // pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        view<View>(R.id.add_vendor_button).performClick()
        // The new vendor must show in the form, with the earlier values kept, and be stored in the
        // backend's mnt_vendors.
        driver.runUntil(60) { driver.shownTexts().containsAll(listOf("Fleet Garage", date, "42500", "1800.0", "Pads worn")) &&
            synchronized(driver.backend) { driver.backend.state.getAsJsonArray("mnt_vendors").any { it.asJsonObject["name"].asString == "Fleet Garage" } } }
        assertTrue(driver.describe(), driver.shownTexts().containsAll(listOf("Fleet Garage", date, "42500", "1800.0", "Pads worn")))
        assertTrue(driver.backend.state.getAsJsonArray("mnt_vendors").any { it.asJsonObject["name"].asString == "Fleet Garage" })

        // an existing vendor, picked from the vendor search
        view<View>(R.id.et_vendor).performClick()
        driver.runUntil(60) { driver.shownTexts().contains("City Auto Works") }
        driver.clickText("City Auto Works")
        driver.runUntil(60) { driver.shownTexts().containsAll(listOf("City Auto Works", date, "42500", "1800.0", "Pads worn")) }
        assertTrue(driver.describe(), driver.shownTexts().containsAll(listOf("City Auto Works", date, "42500", "1800.0", "Pads worn")))

        view<View>(R.id.submit_button).performClick()
        // The save is done once a record for reminder 1 exists and reminder 1's status reads 3.
        driver.runUntil(60) { synchronized(driver.backend) { records().any { it["reminder_id"]?.asInt == 1 } && reminders().first { it["id"].asInt == 1 }["status"].asInt == 3 } }
        val record = records().first { it["reminder_id"]?.asInt == 1 }
        val vendor = driver.backend.state.getAsJsonArray("mnt_vendors").map { it.asJsonObject }.first { it["name"].asString == "City Auto Works" }
        assertEquals(vendor["id"].asInt, record["vendor_id"].asInt)
        // serviced_on holds seconds, so it is multiplied by 1000 for Date and formatted as the
        // form shows dates, to compare with the picked date.
        assertEquals(date, DateFormats.displayFormat().format(Date(record["serviced_on"].asLong * 1000)))
        // Both of the reminder's tasks are saved, as ids 1 and 2 in that order.
        assertEquals(listOf(1, 2), record.getAsJsonArray("task_ids").map { it.asInt })
        assertEquals(42500, record["odometer_reading"].asInt)
        // With a delta of 0.0, 1800.0 must come back exactly.
        assertEquals(1800.0, record["total_cost"].asDouble, 0.0)
        assertEquals("Pads worn", record["remarks"].asString)
        assertEquals(1, record.getAsJsonArray("attachments").size())
        assertEquals(3, reminders().first { it["id"].asInt == 1 }["status"].asInt)
        // Schedule 1 must now also have a reminder with status 1, the next one of the recurring
        // schedule.
        assertTrue(reminders().any { it["service_schedule_id"].asInt == 1 && it["status"].asInt == 1 })

        // edit: the first record, from its completed row
        driver.clickText("Oil and brakes")
        assertTrue(driver.describe(), driver.shownTexts().contains("Regular service"))
        // The edit action is a menu item, clicked through the activity's shadow.
        shadowOf(driver.top).clickMenuItem(R.id.edit)
        driver.runUntilSettled()
        // the edit is still there on return from the vendor search by Back
        view<EditText>(R.id.et_service_remarks).apply { requestFocus(); setText("Brake pads changed") }
        // Focus moves to the title before the vendor search, so the remarks field is no longer the
        // focused one when the form is left.
        view<EditText>(R.id.et_service_title).requestFocus()
        view<View>(R.id.et_vendor).performClick()
        driver.runUntil(60) { driver.shownTexts().contains("Highway Service Centre") }
        driver.top.onBackPressed()
        driver.runUntilSettled()
        assertTrue(driver.describe(), driver.shownTexts().containsAll(listOf("Brake pads changed", "Engine oil change")))
        view<View>(R.id.submit_button).performClick()
        // The edit must land on record 1, and the wait reads its remarks.
        driver.runUntil(60) { synchronized(driver.backend) { records().first { it["id"].asInt == 1 }["remarks"]?.asString == "Brake pads changed" } }
        assertEquals("Brake pads changed", records().first { it["id"].asInt == 1 }["remarks"].asString)

        // a new record, from the maintenance tab's bottom bar
        driver.runUntil(60) { it !is ServiceRecordNavigationActivity }
        driver.clickText(string(R.string.new_service_record))
        // A new record starts with no vehicle, so the form shows the select vehicle prompt.
        assertTrue(driver.describe(), driver.top is ServiceRecordNavigationActivity && driver.shownTexts().contains(string(R.string.select_vehicle)))
    }
}
