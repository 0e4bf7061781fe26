/*
 * Fills the helpdesk's new-ticket form and checks what reaches the test backend's ticket array.
 * The first submit, without a category, must show the category error and leave the array at its
 * two seeded tickets. The dropdowns are then filled through choose, which taps a field and then
 * the wanted label on the sheet it opens. A file is attached through the attachment box before the
 * second submit. The posted ticket's title, category id, vehicle id and attachment name are read
 * back from the array, and the list must show the new ticket beside a seeded one.
 */
package com.ixlevio.helpdesk

import android.view.View
import com.ixlevio.R
import com.ixlevio.start.AppDriver
import com.ixlevio.common.newWidgets.LocoEditTextView
import com.ixlevio.common.newWidgets.LocoDualHorizontalButtons
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Helpdesk H2: raise a ticket (category, sub-category, vehicle, an attached file) from the landing's More tab; and its error path, a ticket without a category. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HelpdeskTicketTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    /**
     * Read from the backend state on every call, so its size counts the tickets posted since the
     * test started.
     */
    private fun tickets() = driver.backend.state.getAsJsonArray("helpdesk_tickets").map { it.asJsonObject }

    /** Taps a choice of the selection sheet on screen, as a user taps its row. */
    private fun choose(field: Int, choice: String) {
        // driver.top is read on each call, so the field is looked up in whichever activity is on
        // top.
        driver.top.findViewById<View>(field).performClick()
        driver.runUntil { driver.shownTexts().contains(choice) }
        // The field's resource id goes into the file name, which gives one screenshot per
        // dropdown.
        driver.screenshot(File("target/screenshots/helpdesk-choose-$field.png"))
        driver.clickText(choice)
    }

    @Test
    fun ticketRaisedWithCategoryAndVehicle() {
        driver = AppDriver()
        driver.openFromMoreTab("Helpdesk")
        driver.runUntil { driver.shownTexts().contains("Truck not updating") }
        driver.top.findViewById<View>(R.id.create_ticket_button).performClick()
        // form keeps this top activity for the rest of the test, even while sheets open over it.
        driver.runUntilSettled(10, 2)
        val form = driver.top
        form.findViewById<LocoEditTextView>(R.id.et_issue_title).text = "Fuel sensor missing"
        form.findViewById<LocoEditTextView>(R.id.et_issue_description).text = "No fuel level since Monday"

        // H2, error path: without a category the form says so and nothing is sent
        form.findViewById<LocoDualHorizontalButtons>(R.id.bottom_button_bar).primaryButton.performClick()
        driver.runUntil(60) { form.findViewById<LocoEditTextView>(R.id.dd_issue_category).error?.toString() == form.getString(R.string.please_select_issue_category) }
        assertEquals(form.getString(R.string.please_select_issue_category), form.findViewById<LocoEditTextView>(R.id.dd_issue_category).error)
        // The array still holds only the two seeded tickets, so the failed submit posted nothing.
        assertEquals(2, tickets().size)

        // H2: category, then its sub-category and a vehicle, each picked from its sheet; the form shows them
        choose(R.id.dd_issue_category, "Device not tracking")
        choose(R.id.dd_issue_sub_category, "No GPS signal")
        choose(R.id.dd_issue_vehicle, "KA02CD5678")
        assertTrue(driver.describe(), driver.shownTexts().containsAll(listOf("Device not tracking", "No GPS signal", "KA02CD5678")))
        // H2: a file attached from the attachment box: its picker, then the file picked
        driver.views(form.window.decorView).first { it.id == R.id.upload_attachment_llc }.performClick()
        // The picker's file rows may sit in another window, so every root is searched.
        driver.runUntil(60) { driver.roots().flatMap(driver::views).any { it.id == R.id.file_ll && it.isShown } }
        // Hands the picker a file with this name and content; the name comes back on the posted
        // attachment.
        driver.pickFile("gps-log.pdf", "%PDF gps log")
        driver.screenshot(File("target/screenshots/helpdesk-new.png"))
        form.findViewById<LocoDualHorizontalButtons>(R.id.bottom_button_bar).primaryButton.performClick()
        driver.runUntil { tickets().size == 3 }
        val ticket = tickets().last()
        assertEquals("Fuel sensor missing", ticket["title"].asString)
        // 11 and 102 are the ids the backend holds for the category and the vehicle picked by
        // label above.
        assertEquals(11, ticket["category_id"].asInt)
        assertEquals(102, ticket["vehicle_id"].asLong)
        assertEquals("gps-log.pdf", ticket.getAsJsonArray("attachments").single().asJsonObject["name"].asString)
        // listed after, on the ticket list
        driver.runUntil { driver.shownTexts().contains("Fuel sensor missing") && driver.shownTexts().contains("Truck not updating") }
        assertTrue(driver.describe(), driver.shownTexts().contains("Fuel sensor missing"))
    }
}
