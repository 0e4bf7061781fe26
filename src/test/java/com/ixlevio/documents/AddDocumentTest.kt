package com.ixlevio.documents

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SearchView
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
import org.robolectric.shadows.ShadowToast
import java.io.File

/** A document added from the documents tab's add-document FAB (D2): its entity searched (DOC6) or added (DOC7), its file picked and uploaded (DOC4). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddDocumentTest {
    private val driver = AppDriver()

    @After fun stop() = driver.stop()

    private fun string(id: Int) = ApplicationProvider.getApplicationContext<Context>().getString(id)
    private fun shown(id: Int) = driver.views(driver.top.window.decorView).first { it.isShown && it.id == id }

    @Test fun addDocumentFab_doc6Search_doc7AddVehicle_doc4Upload() {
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
        driver.views(driver.top.window.decorView).filterIsInstance<SearchView>().first().setQuery("KA02", false)
        driver.runUntil(60) { !driver.shownTexts().contains("KA01AB1234") }
        assertFalse(driver.describe(), driver.shownTexts().contains("KA01AB1234"))

        // DOC7: a vehicle not in the fleet is added from the search
        driver.views(driver.top.window.decorView).filterIsInstance<SearchView>().first().setQuery("MH12XY9999", false)
        driver.runUntilSettled()
        driver.screenshot(File("target/screenshots/doc7-add-new.png"))
        shown(R.id.tv_add_new).performClick()
        driver.runUntilSettled()
        driver.screenshot(File("target/screenshots/doc7-add-vehicle.png"))
        driver.top.findViewById<EditText>(R.id.name_input).setText("Tanker")
        shown(R.id.cta_button).performClick()
        driver.runUntilSettled()
        driver.screenshot(File("target/screenshots/doc7-templates.png"))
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
        val inputs = driver.views(driver.top.window.decorView).filterIsInstance<EditText>().filter { it.isShown }
        inputs[0].requestFocus(); inputs[0].setText("POL-9000")
        inputs[1].performClick()
        driver.runUntilSettled()
        val picker = (driver.top as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag("date_picker") as androidx.fragment.app.DialogFragment
        picker.dialog!!.findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        driver.runUntilSettled()
        shown(R.id.btn_submit).performClick()
        driver.runUntilSettled()
        val document = driver.backend.state.getAsJsonArray("doc_documents").map { it.asJsonObject }.last()
        assertEquals(added["id"].asLong, document["entity_id"].asLong)
        val attachment = document.getAsJsonArray("attachments").single().asJsonObject
        assertEquals("policy.pdf", attachment["filename"].asString)

        // DOC7: a driver not in the fleet is added from the search: the toast names it and its templates open
        while (driver.top !== landing) { driver.top.finish(); driver.runUntilSettled() }
        fab.performClick()
        driver.runUntilSettled()
        driver.clickText(string(R.string.driver_document))
        driver.views(driver.top.window.decorView).filterIsInstance<SearchView>().first().setQuery("Mohan Das", false)
        driver.runUntilSettled()
        shown(R.id.tv_add_new).performClick()
        driver.runUntilSettled()
        driver.top.findViewById<EditText>(R.id.et_number).setText("9811122233")
        driver.screenshot(File("target/screenshots/doc7-add-driver.png"))
        shown(R.id.add_driver_button).performClick()
        driver.runUntil(60) { driver.shownTexts().contains("Driving licence") }
        driver.screenshot(File("target/screenshots/doc7-driver-templates.png"))
        assertEquals("Driver name Mohan Das added", ShadowToast.getTextOfLatestToast())
        assertTrue(driver.backend.state.getAsJsonArray("doc_entities").any { it.asJsonObject["name"].asString == "Mohan Das" })
    }
}
