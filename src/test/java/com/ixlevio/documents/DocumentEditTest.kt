package com.ixlevio.documents

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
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
import org.robolectric.shadows.ShadowToast
import java.io.File

/** A document's edit from its details (DOC3), reached from the documents tab as a user reaches it: its rules and its save. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentEditTest {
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

    private fun value(documentId: Int, fieldTypeId: Int) = driver.backend.state.getAsJsonArray("doc_documents").map { it.asJsonObject }
        .first { it["id"].asInt == documentId }.getAsJsonArray("field_values").map { it.asJsonObject }
        .first { it["document_field_type_id"].asInt == fieldTypeId }["value"].asString

    /** DOC3 edit: a mandatory field left empty is refused with its message and nothing is sent; a filled one is saved. */
    @Test fun doc3EditRefusesAnEmptyRequiredField_thenSaves() {
        openDocumentsTab()
        click("Insurance")
        shadowOf(driver.top).clickMenuItem(R.id.edit)
        driver.runUntilSettled()
        val policy = views(driver.top.window.decorView).filterIsInstance<EditText>().first { it.text.toString() == "POL-7781" }
        policy.setText("")
        driver.top.findViewById<View>(R.id.btn_submit).performClick()
        driver.runUntilSettled()
        assertEquals(String.format(string(R.string.field_cannot_be_empty), "Policy number"), ShadowToast.getTextOfLatestToast())
        assertEquals("POL-7781", value(1001, 11))

        policy.setText("POL-9000")
        driver.top.findViewById<View>(R.id.btn_submit).performClick()
        driver.runUntilSettled()
        assertEquals("POL-9000", value(1001, 11))
    }
}
