package com.ixlevio.documents

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.ixlevio.R
import com.ixlevio.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun roots(): List<View> = listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView) + driver.top.window.decorView

    private fun texts() = roots().flatMap(::views).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    private fun click(text: String) {
        val view = roots().flatMap(::views).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text }
        var target: View? = view
        while (target != null && !target.isClickable) target = target.parent as? View
        (target ?: view).performClick()
        driver.runUntilSettled()
    }

    private fun openDocumentsTab(): Activity {
        val landing = driver.loginAsSeededUser()
        driver.runUntilSettled()
        views(landing.window.decorView).filterIsInstance<TabLayout>().flatMap { t -> (0 until t.tabCount).mapNotNull { t.getTabAt(it) } }
            .first { it.tag == "more_tab" }.view.performClick()
        driver.runUntilSettled()
        click(string(R.string.documents_title))
        return driver.top
    }

    private fun documents() = driver.backend.state.getAsJsonArray("doc_documents").map { it.asJsonObject["id"].asInt }

    /**
     * DOC1: the seeded user's documents by entity (filter tabs), sorted as picked and searched; DOC3: a document's
     * details (its fields' values), then its delete, after which the stand-in and the list no longer hold it.
     */
    @Test fun doc1DocumentsByEntity_doc3DetailsAndDelete() {
        val landing = openDocumentsTab()
        driver.screenshot(File("target/screenshots/doc1-documents.png"))
        // the first filter is the vehicle one
        assertTrue(driver.describe(), texts().containsAll(listOf("Pollution certificate", "Insurance", "KA01AB1234")))
        assertFalse(texts().contains("Driving licence"))
        // sorted by expiry, the insurance (expiring first) comes first
        assertTrue(texts().indexOf("Pollution certificate") < texts().indexOf("Insurance"))
        landing.findViewById<View>(R.id.sort_icon).performClick()
        driver.runUntilSettled()
        click(string(R.string.expiring_date))
        assertTrue(driver.describe(), texts().indexOf("Insurance") < texts().indexOf("Pollution certificate"))
        // search among the vehicle documents
        views(landing.window.decorView).filterIsInstance<SearchView>().first().setQuery("KA02", false)
        driver.runUntilSettled()
        assertTrue(driver.describe(), texts().contains("Pollution certificate"))
        assertFalse(texts().contains("Insurance"))
        views(landing.window.decorView).filterIsInstance<SearchView>().first().setQuery("", false)
        driver.runUntilSettled()
        click(string(R.string.driver_document))
        assertTrue(driver.describe(), texts().containsAll(listOf("Driving licence", "Ravi Kumar")))
        assertFalse(texts().contains("Insurance"))

        // DOC3
        click(string(R.string.vehicle_document))
        click("Insurance")
        assertTrue(driver.describe(), texts().contains("POL-7781"))
        driver.screenshot(File("target/screenshots/doc3-details.png"))
        shadowOf(driver.top).clickMenuItem(R.id.delete)
        driver.runUntilSettled()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        driver.runUntilSettled()
        assertFalse(documents().contains(1001))
        assertFalse(driver.describe(), texts().contains("Insurance"))
    }
}
