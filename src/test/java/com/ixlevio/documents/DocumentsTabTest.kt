package com.ixlevio.documents

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.documents2.DocumentAdapter
import com.google.gson.JsonParser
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

/** The documents tab (DOC1) and a document's details (DOC3), reached from the landing's More tab as a user reaches them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentsTabTest {
    private val driver = AppDriver()

    @After fun stop() = driver.stop()

    private fun string(id: Int) = ApplicationProvider.getApplicationContext<Context>().getString(id)

    private fun documents() = driver.backend.state.getAsJsonArray("doc_documents").map { it.asJsonObject["id"].asInt }

    /**
     * DOC1: the seeded user's documents by entity (filter tabs), sorted as picked and searched; DOC3: a document's
     * details (its fields' values), then its delete, after which the stand-in and the list no longer hold it.
     */
    @Test fun doc1DocumentsByEntity_doc3DetailsAndDelete() {
        // two more pollution certificates of KA01AB1234: one without an expiry, one expiring after the insurance and before KA02CD5678's
        for ((id, expiry) in listOf(1006 to "null", 1007 to "1800000000000")) driver.backend.state.getAsJsonArray("doc_documents").add(JsonParser.parseString(
            """{"id": $id, "user_id": 1, "document_type_id": 2, "entity_type": "vehicle", "entity_id": 101, "expiry_date": $expiry, "created_at": 1765000000000, "updated_at": 1765000000000, "field_values": [], "attachments": []}"""))
        val landing = driver.openFromMoreTab(string(R.string.documents_title))
        driver.screenshot(File("target/screenshots/doc1-documents.png"))
        // the first filter is the vehicle one
        assertTrue(driver.describe(), driver.shownTexts().containsAll(listOf("Pollution certificate", "Insurance", "KA01AB1234")))
        assertFalse(driver.shownTexts().contains("Driving licence"))
        // sorted by expiry, the insurance (expiring first) comes first
        assertTrue(driver.shownTexts().indexOf("Pollution certificate") < driver.shownTexts().indexOf("Insurance"))
        landing.findViewById<View>(R.id.sort_icon).performClick()
        driver.runUntilSettled()
        driver.clickText(string(R.string.expiring_date))
        assertTrue(driver.describe(), driver.shownTexts().indexOf("Insurance") < driver.shownTexts().indexOf("Pollution certificate"))
        // scrolled to the top: the insurance and the one expiring before KA02CD5678's come before it, wherever the one without an expiry goes
        driver.views(landing.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter is DocumentAdapter }.scrollToPosition(0)
        driver.runUntilSettled()
        assertTrue(driver.describe(), driver.shownTexts().let { it.take(it.indexOf("KA02CD5678")).count { t -> t == "KA01AB1234" } >= 2 })
        // search among the vehicle documents
        driver.views(landing.window.decorView).filterIsInstance<SearchView>().first().setQuery("KA02", false)
        driver.runUntil(60) { driver.shownTexts().contains("Pollution certificate") && !driver.shownTexts().contains("Insurance") }
        assertTrue(driver.describe(), driver.shownTexts().contains("Pollution certificate"))
        assertFalse(driver.shownTexts().contains("Insurance"))
        driver.views(landing.window.decorView).filterIsInstance<SearchView>().first().setQuery("", false)
        driver.runUntilSettled()
        driver.clickText(string(R.string.driver_document))
        assertTrue(driver.describe(), driver.shownTexts().containsAll(listOf("Driving licence", "Ravi Kumar")))
        assertFalse(driver.shownTexts().contains("Insurance"))

        // DOC3
        driver.clickText(string(R.string.vehicle_document))
        driver.clickText("Insurance")
        assertTrue(driver.describe(), driver.shownTexts().contains("POL-7781"))
        driver.screenshot(File("target/screenshots/doc3-details.png"))
        shadowOf(driver.top).clickMenuItem(R.id.delete)
        driver.runUntilSettled()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        driver.runUntil(60) { synchronized(driver.backend) { !documents().contains(1001) } && !driver.shownTexts().contains("Insurance") }
        assertFalse(documents().contains(1001))
        assertFalse(driver.describe(), driver.shownTexts().contains("Insurance"))
    }
}
