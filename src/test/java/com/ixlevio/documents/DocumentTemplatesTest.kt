/*
 * Runs one Robolectric test over a driver's documents, starting from the drivers list. It covers
 * the template list and one template's documents, then an edit that is refused while a required
 * field is blank and then saved. It goes on to create a renewal reminder across the due-date,
 * schedule and recipient pages, and finally deletes that reminder. Every action goes through
 * AppDriver, and each outcome is checked on screen or by toast and also in the backend's JSON
 * state. The order matters: each screen and record is reached or made by the step before.
 */
package com.ixlevio.documents

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import com.ixlevio.R
import com.ixlevio.newNavigation.landing.V3LandingNavigationActivity
import com.ixlevio.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** A driver's document templates and their documents (DOC2), a document's edit and its renewal reminder (DOC8), reached from the drivers list as a user reaches them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentTemplatesTest {
    private val driver = AppDriver()

    @After fun stop() = driver.stop()

    private fun string(id: Int) = ApplicationProvider.getApplicationContext<Context>().getString(id)
    /**
     * Searches the fragment tree depth first, returning a fragment whose tag matches and otherwise
     * searching its child fragments. It returns null when no fragment at any depth has the tag, so
     * a dialog hosted by a nested fragment is still found.
     */
    private fun fragment(fm: FragmentManager, tag: String): Fragment? =
        fm.fragments.firstNotNullOfOrNull { if (it.tag == tag) it else fragment(it.childFragmentManager, tag) }
    private fun reminders() = driver.backend.state.getAsJsonArray("doc_reminders").map { it.asJsonObject }

    /**
     * DOC2: a driver's templates with their counts, then the documents of one template; the document edited
     * (refused without a required field, then saved); DOC8: its renewal reminder created with a due date, a
     * schedule and recipients (refused while email is ticked without an address).
     */
    @Test fun doc2Templates_doc8RenewalReminder() {
        driver.openFromMoreTab(string(R.string.manage_driver))
        driver.clickText("Ravi Kumar")
        driver.top.findViewById<View>(R.id.show_documents_iv).performClick()
        // The condition also requires a top activity other than the landing, so text that is still
        // showing on the landing cannot satisfy the wait.
        driver.runUntil { it !is V3LandingNavigationActivity && driver.shownTexts().contains("Driving licence") }
        driver.runUntilSettled()
        driver.screenshot(File("target/screenshots/doc2-templates.png"))
        driver.clickText("Driving licence")
        driver.screenshot(File("target/screenshots/doc2-template-documents.png"))
        assertTrue(driver.describe(), driver.shownTexts().containsAll(listOf("Ravi Kumar", "Driving licence", "Set reminder")))

        // the document edited: without its required fields it is refused, then saved
        driver.clickText(driver.shownTexts().first { it.startsWith("Added on") })
        // Edit is an options-menu item, so it is clicked through Robolectric's activity shadow
        // rather than through a view.
        shadowOf(driver.top).clickMenuItem(R.id.edit)
        driver.runUntilSettled()
        driver.screenshot(File("target/screenshots/doc3-edit.png"))
        // The licence field is located by its current seeded value among shown EditTexts, and it
        // is cleared to trigger the required-field check.
        val number = driver.views(driver.top.window.decorView).filterIsInstance<EditText>().first { it.isShown && it.text.toString() == "KA0120190001234" }
        number.requestFocus(); number.setText("")
        driver.top.findViewById<View>(R.id.btn_submit).performClick()
        // String.format fills the resource's placeholder with the field label, so the expected
        // toast names the field that is missing.
        driver.runUntil(60) { ShadowToast.getTextOfLatestToast() == String.format(string(R.string.field_cannot_be_empty), "Licence number") }
        assertEquals(String.format(string(R.string.field_cannot_be_empty), "Licence number"), ShadowToast.getTextOfLatestToast())
        number.setText("KA0120190009999")
        driver.top.findViewById<View>(R.id.btn_submit).performClick()
        driver.runUntilSettled()
        // The saved value is read back from document 1002's field_values, taking the entry whose
        // document_field_type_id is 31. That entry must hold the new number typed above.
        val document = driver.backend.state.getAsJsonArray("doc_documents").map { it.asJsonObject }.first { it["id"].asInt == 1002 }
        assertEquals("KA0120190009999", document.getAsJsonArray("field_values").map { it.asJsonObject }.first { it["document_field_type_id"].asInt == 31 }["value"].asString)

        // DOC8: the document's renewal reminder: due date, schedule, recipients
        driver.clickText(string(R.string.set_reminder))
        driver.screenshot(File("target/screenshots/doc8-due-date.png"))
        // Tapping the due date opens a date picker; its confirm button is clicked without a pick,
        // so the picker's current selection is kept.
        driver.top.findViewById<View>(R.id.due_date_et).performClick()
        driver.runUntilSettled()
        // fragment returns null when no fragment is tagged "date_picker", and the cast to
        // DialogFragment then fails the test.
        val picker = fragment((driver.top as FragmentActivity).supportFragmentManager, "date_picker") as DialogFragment
        picker.dialog!!.findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        driver.runUntilSettled()
        driver.top.findViewById<View>(R.id.continue_button).performClick()
        driver.runUntilSettled()
        driver.screenshot(File("target/screenshots/doc8-schedule.png"))
        // Seven is the value that must come back later in reminder_conditions_attributes.
        driver.views(driver.top.window.decorView).filterIsInstance<EditText>().first { it.isShown && it.id == R.id.time_interval_et }.setText("7")
        driver.runUntil(2)
        driver.views(driver.top.window.decorView).first { it.isShown && it.id == R.id.continue_button }.performClick()
        driver.runUntilSettled()
        // refused without recipients: email ticked, no address
        driver.top.findViewById<View>(R.id.email_toggle).performClick()
        driver.top.findViewById<View>(R.id.save_button).performClick()
        driver.runUntil(60) { ShadowToast.getTextOfLatestToast() == string(R.string.validation_schedule_recipient_email_error) }
        assertEquals(string(R.string.validation_schedule_recipient_email_error), ShadowToast.getTextOfLatestToast())
        // Only the seeded reminder for document 1001 exists at this point, which shows the refused
        // save wrote nothing to the backend.
        assertEquals(listOf(1001), reminders().map { it["document_id"].asInt })
        driver.top.findViewById<EditText>(R.id.email_edit_text).setText("owner@fleet.example")
        // The address counts as a recipient only once it is added through the add button; typing
        // it alone is not what this save relies on.
        driver.top.findViewById<View>(R.id.email_add_layout).findViewById<View>(R.id.add_contact_btn).performClick()
        driver.top.findViewById<View>(R.id.save_button).performClick()
        driver.runUntilSettled()
        val reminder = reminders().first { it["document_id"].asInt == 1002 }
        // takeIf skips JSON null values, whose asString would throw; an entry whose value is
        // JsonNull therefore counts as no match.
        assertTrue(reminder.getAsJsonArray("reminder_notifications_attributes").any { it.asJsonObject["value"]?.takeIf { v -> !v.isJsonNull }?.asString == "owner@fleet.example" })
        assertTrue(reminder.getAsJsonArray("reminder_conditions_attributes").any { it.asJsonObject["value"]?.takeIf { v -> !v.isJsonNull }?.asString == "7" })

        // DOC8: the reminder deleted from its screen, once confirmed
        driver.clickText(string(R.string.edit_reminder))
        // Delete is a menu item on the reminder screen, and the AlertDialog that follows must be
        // confirmed with its positive button.
        shadowOf(driver.top).clickMenuItem(R.id.delete)
        driver.runUntilSettled()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The state is read while holding the backend's monitor, so the read cannot interleave
        // with code that locks the same object while writing.
        driver.runUntil(60) { synchronized(driver.backend) { reminders().none { it["document_id"].asInt == 1002 } } }
        assertTrue(reminders().none { it["document_id"].asInt == 1002 })
    }
}
