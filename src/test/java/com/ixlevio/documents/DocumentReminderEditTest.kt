/*
 * Drives one Robolectric test through the app as a user would. It opens the documents list from
 * the More tab, opens an insurance document's attachment full screen, and backs out twice to the
 * same list. It then edits the seeded reminder, adds an email recipient, and reads the reminder
 * back from the backend's JSON state. Each action goes to views of driver.top, and the driver's
 * run loop is waited on before each assertion. The steps only work in this order, because each
 * screen is reached from the one before it.
 */
package com.ixlevio.documents

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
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

/** A document's attachment full screen (DOC5) and its renewal reminder edited (DOC8), from the documents tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentReminderEditTest {
    /**
     * A fresh driver for each test instance; JUnit runs stop() after every test, whether it passes
     * or fails.
     */
    private val driver = AppDriver()

    @After fun stop() = driver.stop()

    private fun string(id: Int) = ApplicationProvider.getApplicationContext<Context>().getString(id)
    /**
     * Several views can share an id across a paged screen, so this takes the first view that is
     * actually shown. It throws NoSuchElementException when no shown view has the id.
     */
    private fun shown(id: Int) = driver.views(driver.top.window.decorView).first { it.isShown && it.id == id }
    /**
     * If the state has no such key, getAsJsonArray yields null and the map call fails with a
     * NullPointerException.
     */
    private fun reminders() = driver.backend.state.getAsJsonArray("doc_reminders").map { it.asJsonObject }

    @Test fun doc5AttachmentFullScreen_doc8EditReminder() {
        val landing = driver.openFromMoreTab(string(R.string.documents_title))
        // DOC5: the insurance's attachment opens full screen
        driver.clickText("Insurance")
        driver.views(driver.top.window.decorView).first { it.isShown && it.id == R.id.iv_thumb }.performClick()
        // The attachment activity starts on its own, so the test waits for it to become the top
        // activity before asserting its class.
        driver.runUntil(60) { it is DocumentAttachmentDisplayActivity }
        assertEquals(DocumentAttachmentDisplayActivity::class.java, driver.top.javaClass)
        // the stored image, not the placeholder
        val image = driver.runUntil { a -> a.findViewById<ImageView?>(R.id.document_attachement_image_view)?.drawable is BitmapDrawable }
            .findViewById<ImageView>(R.id.document_attachement_image_view)
        assertTrue(driver.describe(), image.isShown && image.drawable is BitmapDrawable)
        // The path is relative to the working directory, and the file name carries the scenario id
        // the image belongs to.
        driver.screenshot(File("target/screenshots/doc5-attachment.png"))
        // Two finishes are needed: the first closes the full-screen attachment and the second the
        // document's details. The wait uses identity (===) so that only the original list activity
        // satisfies it, not a new one.
        driver.top.finish()
        driver.runUntilSettled()
        driver.top.finish()
        driver.runUntil { it === landing }
        driver.runUntilSettled()

        // DOC8: the seeded reminder edited: a recipient added
        driver.clickText(string(R.string.edit_reminder))
        driver.screenshot(File("target/screenshots/doc8-edit.png"))
        // The edit flow is paged like the creation flow in DocumentTemplatesTest, due date and
        // then schedule. The two continues pass both pages unchanged and reach the recipients
        // page.
        shown(R.id.continue_button).performClick()
        driver.runUntilSettled()
        shown(R.id.continue_button).performClick()
        driver.runUntilSettled()
        // The email is ticked, an address typed and added with the add button inside
        // email_add_layout before saving, as in the creation flow. add_contact_btn is looked up
        // inside that layout, not in the whole window.
        driver.top.findViewById<View>(R.id.email_toggle).performClick()
        driver.top.findViewById<EditText>(R.id.email_edit_text).setText("renewals@fleet.example")
        driver.top.findViewById<View>(R.id.email_add_layout).findViewById<View>(R.id.add_contact_btn).performClick()
        driver.top.findViewById<View>(R.id.save_button).performClick()
        driver.runUntilSettled()
        // single fails if reminder 8001 is missing or appears twice, so the edit must change the
        // seeded record in place rather than add another.
        val reminder = reminders().single { it["id"].asInt == 8001 }
        assertTrue(reminder.toString(), reminder.getAsJsonArray("reminder_notifications_attributes").any { it.asJsonObject["value"]?.asString == "renewals@fleet.example" })
        // DOC1: back on the list, the vehicle tab still lists the vehicle documents only
        driver.runUntil(60) { it === landing && driver.shownTexts().contains("Pollution certificate") }
        // None of these titles may be shown; driver.describe() becomes the failure message, so a
        // failure reports what was on screen.
        assertFalse(driver.describe(), driver.shownTexts().any { it in listOf("Office lease", "GST certificate", "Driving licence") })
    }
}
