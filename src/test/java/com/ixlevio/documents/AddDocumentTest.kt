/*
 * Drives the app in Robolectric through AppDriver, from the documents tab's add button to the
 * search, add and upload screens, then checks both what is shown and the driver's backend JSON
 * state (doc_entities, doc_documents). The app and the test both change that state: the test seeds
 * a template field first and later deletes every user entity, and the app's actions add entities
 * and documents. Steps run in order, each followed by runUntilSettled or runUntil so the next
 * lookup sees the new top activity. The nested addNew and field helpers reuse the landing, the FAB
 * and the latest top activity.
 */
package com.ixlevio.documents

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.test.core.app.ApplicationProvider
import app.dateformat.DateFormats
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonParser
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
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Date

/** A document added from the documents tab's add-document FAB (D2): its entity searched (DOC6) or added (DOC7), its file picked and uploaded (DOC4); an empty search's add form left by Back. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddDocumentTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own driver, and the
     * After method stops it.
     */
    private val driver = AppDriver()

    @After fun stop() = driver.stop()

    /**
     * Strings come from the application context, so labels match the app's resources whichever
     * activity is on top.
     */
    private fun string(id: Int) = ApplicationProvider.getApplicationContext<Context>().getString(id)
    /**
     * Searches the current top activity's views, not the landing's. first throws if no shown view
     * has the id, so a missing button fails the test at that step.
     */
    private fun shown(id: Int) = driver.views(driver.top.window.decorView).first { it.isShown && it.id == id }

    @Test fun addDocumentFab_doc6Search_doc7AddVehicle_doc4Upload() {
        // the insurance also asks when it was issued, a date and a time
        driver.backend.state.getAsJsonArray("doc_templates")[0].asJsonObject.getAsJsonArray("fields")
            .add(JsonParser.parseString("""{"id": 13, "title": "Issued at", "mandatory": false, "input_type": 5, "key": "issued_at"}"""))
        // The extra field is seeded before any screen opens, so later template loads from the
        // backend include it.
        val landing = driver.openFromMoreTab(string(R.string.documents_title))
        val fab = landing.findViewById<View>(R.id.fab)
        assertTrue(driver.describe(), fab.isShown)
        fab.performClick()
        driver.runUntilSettled()
        driver.screenshot(File("target/screenshots/doc-add-sheet.png"))
        assertTrue(driver.describe(), driver.shownTexts().containsAll(listOf("Vehicle", "Driver", "Others")))
        driver.clickText(string(R.string.vehicle_document))
        driver.screenshot(File("target/screenshots/doc6-search.png"))

        // DOC6: the fleet's vehicles, searched
        assertTrue(driver.describe(), driver.shownTexts().containsAll(listOf("KA01AB1234", "KA02CD5678")))
        // Passing false to setQuery filters as typed without submitting; the wait ends once the
        // other plate is gone from the shown texts.
        driver.views(driver.top.window.decorView).filterIsInstance<SearchView>().first().setQuery("KA02", false)
        driver.runUntil(60) { !driver.shownTexts().contains("KA01AB1234") }
        assertFalse(driver.describe(), driver.shownTexts().contains("KA01AB1234"))

        // DOC7: a vehicle not in the fleet is added from the search
        driver.views(driver.top.window.decorView).filterIsInstance<SearchView>().first().setQuery("MH12XY9999", false)
        driver.runUntilSettled()
        driver.screenshot(File("target/screenshots/doc7-add-new.png"))
        // The plate matches no fleet vehicle, so the search offers its add-new row.
        shown(R.id.tv_add_new).performClick()
        driver.runUntilSettled()
        driver.screenshot(File("target/screenshots/doc7-add-vehicle.png"))
        driver.top.findViewById<EditText>(R.id.name_input).setText("Tanker")
        shown(R.id.cta_button).performClick()
        driver.runUntilSettled()
        driver.screenshot(File("target/screenshots/doc7-templates.png"))
        // first throws if no entity has that name, so this line also checks that the add reached
        // the backend.
        val added = driver.backend.state.getAsJsonArray("doc_entities").map { it.asJsonObject }.first { it["name"].asString == "MH12XY9999" }
        assertEquals("vehicle", added["entity_type"].asString)

        // DOC4: a document for it, its file picked and uploaded
        driver.clickText("Insurance")
        driver.screenshot(File("target/screenshots/doc4-new-document.png"))
        shown(R.id.add_button).performClick()
        driver.runUntilSettled()
        driver.screenshot(File("target/screenshots/doc4-picker.png"))
        driver.pickFile("policy.pdf", "%PDF policy")
        driver.screenshot(File("target/screenshots/doc4-picked.png"))
        // Taken once, after the file pick, in view-tree order. The test relies on index 0 being a
        // text field, index 1 opening a date picker, and index 2 (the seeded field) opening a date
        // picker and then a time picker.
        val inputs = driver.views(driver.top.window.decorView).filterIsInstance<EditText>().filter { it.isShown }
        inputs[0].requestFocus(); inputs[0].setText("POL-9000")
        inputs[1].performClick()
        driver.runUntilSettled()
        // Found by its tag. Confirming accepts whatever date the picker has preselected.
        val picker = (driver.top as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag("date_picker") as androidx.fragment.app.DialogFragment
        picker.dialog!!.findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        driver.runUntilSettled()
        inputs[2].performClick()
        driver.runUntilSettled()
        val fragments = (driver.top as androidx.fragment.app.FragmentActivity).supportFragmentManager
        (fragments.findFragmentByTag("date_picker") as androidx.fragment.app.DialogFragment).dialog!!.findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        driver.runUntilSettled()
        // single fails unless exactly one time picker is in the fragment manager.
        fragments.fragments.filterIsInstance<MaterialTimePicker>().single().dialog!!.findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button).performClick()
        driver.runUntilSettled()
        shown(R.id.btn_submit).performClick()
        driver.runUntilSettled()
        // last takes the most recently appended document, the one just submitted.
        val document = driver.backend.state.getAsJsonArray("doc_documents").map { it.asJsonObject }.last()
        assertEquals(added["id"].asLong, document["entity_id"].asLong)
        val attachment = document.getAsJsonArray("attachments").single().asJsonObject
        assertEquals("policy.pdf", attachment["filename"].asString)
        // the date-time field is saved with the time picked, as it reads
        val issued = document.getAsJsonArray("field_values").map { it.asJsonObject }.first { it["document_field_type_id"].asInt == 13 }
        // The stored millis are formatted back with the app's date-time format and compared with
        // the field's text, so a time dropped on save would show as a mismatch.
        assertEquals(inputs[2].text.toString(), DateFormats.dateTimeFormat().format(Date(issued["value"].asLong)))

        // DOC7: a driver not in the fleet is added from the search: the toast names it and its templates open
        // back on the landing, + opens the entity type's search; a name not in the fleet offers its add form
        fun addNew(kind: Int, name: String) {
            // Finishes the top activity one at a time and settles after each, so driver.top moves
            // down the stack until the landing is on top.
            while (driver.top !== landing) { driver.top.finish(); driver.runUntilSettled() }
            fab.performClick()
            driver.runUntilSettled()
            driver.clickText(string(kind))
            driver.views(driver.top.window.decorView).filterIsInstance<SearchView>().first().setQuery(name, false)
            driver.runUntilSettled()
            shown(R.id.tv_add_new).performClick()
            driver.runUntilSettled()
        }
        addNew(R.string.driver_document, "Mohan Das")
        // The add-driver form takes the phone number in its et_number box.
        driver.top.findViewById<EditText>(R.id.et_number).setText("9811122233")
        driver.screenshot(File("target/screenshots/doc7-add-driver.png"))
        shown(R.id.add_driver_button).performClick()
        driver.runUntil(60) { driver.shownTexts().contains("Driving licence") }
        driver.screenshot(File("target/screenshots/doc7-driver-templates.png"))
        assertEquals("Driver name Mohan Das added", ShadowToast.getTextOfLatestToast())
        assertTrue(driver.backend.state.getAsJsonArray("doc_entities").any { it.asJsonObject["name"].asString == "Mohan Das" })

        // DOC7: a consigner added from the search, each field typed into the box its label names; the templates
        // screen shows the label and the name side by side, the templates below
        addNew(R.string.consigner_document, "Acme Freight")
        // Finds a box by its floating hint, not its id; editText!! throws if that layout has no
        // edit text.
        fun field(label: Int) = driver.views(driver.top.window.decorView).filterIsInstance<TextInputLayout>()
            .first { it.isShown && it.hint == string(label) }.editText!!
        field(R.string.consigner_name).setText("Acme Freight Co")
        field(R.string.email_id).setText("desk@acme.example")
        driver.top.findViewById<EditText>(R.id.et_number).setText("9822233344")
        field(R.string.login_password).setText("secret12")
        field(R.string.confirm_password_hint).setText("secret12")
        driver.runUntilSettled()
        driver.screenshot(File("target/screenshots/doc7-add-consigner.png"))
        // Rects are in screen coordinates, so the boxes can be compared even when they sit in
        // different parent views.
        val boxes = listOf(R.string.consigner_name, R.string.email_id, R.string.login_password, R.string.confirm_password_hint).map { rect(field(it)) }
        // zipWithNext checks each box ends at or above the next one's top: the four boxes stack
        // down in this order without overlapping.
        assertTrue(boxes.toString(), boxes.zipWithNext().all { (a, b) -> a.bottom <= b.top })
        shown(R.id.add_consigner_button).performClick()
        driver.runUntil(60) { driver.shownTexts().contains("GST certificate") }
        driver.screenshot(File("target/screenshots/doc7-consigner-templates.png"))
        val consigner = driver.backend.state.getAsJsonArray("doc_entities").map { it.asJsonObject }.first { it["name"].asString == "Acme Freight Co" }
        // The consigner is stored with entity_type company, with its email and phone as typed.
        assertEquals(listOf("company", "desk@acme.example", "9822233344"), listOf("entity_type", "email", "phone_number").map { consigner[it].asString })
        val label = rect(shown(R.id.category_heading_tv)); val name = rect(shown(R.id.category_value_tv))
        assertEquals("Consigner name:", (shown(R.id.category_heading_tv) as TextView).text.toString())
        // The label must end left of the name and share its top, that is, on one row.
        assertTrue("$label $name", label.right <= name.left && label.top == name.top)
        assertTrue(rect(shown(R.id.rv_templates)).top >= maxOf(label.bottom, name.bottom))

        // DOC6: with no user yet, the user search opens the add form at once; Back from the form stays on the search
        synchronized(driver.backend) { driver.backend.state.getAsJsonArray("doc_entities").let { all -> all.filter { it.asJsonObject["entity_type"].asString == "user" }.forEach { all.remove(it) } } }
        // With no user entity left, the user search has nothing to list.
        while (driver.top !== landing) { driver.top.finish(); driver.runUntilSettled() }
        fab.performClick()
        driver.runUntilSettled()
        driver.clickText(string(R.string.user_document))
        // The wait ends once the add form's name box is shown, which happens without typing any
        // query.
        driver.runUntil(60) { it.findViewById<View?>(R.id.name_et)?.isShown == true }
        driver.top.onBackPressed()
        driver.runUntilSettled()
        // Ids of the views shown after Back: the search must be among them and the form's name box
        // must not.
        val onSearch = driver.views(driver.top.window.decorView).filter { it.isShown }.map { it.id }
        assertTrue(driver.describe(), R.id.search_view in onSearch && R.id.name_et !in onSearch)
    }

    /**
     * getLocationOnScreen fills [x, y], and the view's size gives the far corner. For example, x
     * 10, y 20, width 100 and height 40 give Rect(10, 20, 110, 60).
     */
    private fun rect(view: View) = IntArray(2).also(view::getLocationOnScreen).let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }
}
