package com.ixlevio.driver

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.ui.ColorUtils
import com.ixlevio.R
import com.ixlevio.dashboard.activity.DashboardActivity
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
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Drivers from the landing's More tab: DR1 listed, DR2 added (refused without a name or a number) and edited, DR4 a driver's documents. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DriversTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    private fun drivers() = driver.backend.state.getAsJsonArray("drivers").map { it.asJsonObject }

    /** The driver form on screen, once its country codes are in. */
    private fun form() = driver.runUntil { it is DashboardActivity && it.findViewById<EditText?>(R.id.driver_name_input) != null }
        .also { driver.runUntilSettled(10, 2) }

    @Test
    fun driversListedAddedEditedAndDocumentsOpened() {
        driver = AppDriver()
        // DR1: the user's drivers with their number and vehicle
        driver.openFromMoreTab("Manage drivers")
        driver.runUntil { driver.shownTexts().contains("Ravi Kumar") }
        driver.clickText("Ravi Kumar")
        driver.screenshot(File("target/screenshots/drivers-list.png"))
        // the selected row tapped again stays highlighted
        val row = driver.views(driver.top.window.decorView).first { it.id == R.id.driver_name && (it as TextView).text.toString() == "Ravi Kumar" }.parent as View
        repeat(2) { row.performClick(); driver.runUntilSettled() }
        assertEquals(ColorUtils.getPrimaryTranslucentColor(), (row.background as ColorDrawable).color)
        assertTrue(driver.describe(), driver.shownTexts().containsAll(listOf("Ravi Kumar", "9812345670")))
        // DR1: the selected driver's call button dials the driver's number
        driver.top.findViewById<View>(R.id.call_driver_button).performClick()
        val dial = shadowOf(driver.top).nextStartedActivity
        shadowOf(driver.top).nextStartedActivityForResult
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:9812345670", dial.data.toString())

        // DR2, error path: a driver without a name is not sent
        driver.top.findViewById<View>(R.id.add_driver_fab_layout).performClick()
        var form = form()
        driver.screenshot(File("target/screenshots/drivers-add.png"))
        form.findViewById<View>(R.id.country_icon).performClick()
        driver.runUntil(60) { ShadowToast.getTextOfLatestToast() == form.getString(R.string.enter_driver_name) }
        assertEquals(1, drivers().size)
        // DR2, error path: named but without a number, it is not sent either
        form.findViewById<EditText>(R.id.driver_name_input).setText("Suresh Patil")
        form.findViewById<View>(R.id.country_icon).performClick()
        driver.runUntil(60) { ShadowToast.getTextOfLatestToast() == form.getString(R.string.enter_driver_phone) }
        assertEquals(form.getString(R.string.enter_driver_phone), ShadowToast.getTextOfLatestToast())
        assertEquals(1, drivers().size)

        // DR2: named and numbered, the driver is added and listed after
        form.findViewById<EditText>(R.id.driver_name_input).setText("Suresh Patil")
        driver.runUntil(60) { form.findViewById<View>(R.id.driver_phone_layout).findViewById<TextView?>(R.id.country_code)?.text?.isNotEmpty() == true }
        form.findViewById<View>(R.id.driver_phone_layout).findViewById<EditText>(R.id.et_number).setText("9812300001")
        form.findViewById<EditText>(R.id.license_number_input).setText("KA0120240001234")
        form.findViewById<View>(R.id.country_icon).performClick()
        driver.runUntil { it is V3LandingNavigationActivity && driver.shownTexts().contains("Suresh Patil") }
        val added = drivers().first { it["name"].asString == "Suresh Patil" }
        assertEquals("9812300001", added["phone_number"].asString)
        assertTrue(driver.describe(), driver.shownTexts().contains("Suresh Patil"))

        // DR2: the selected driver's edit action opens the form filled; the new name is saved and listed
        driver.clickText("Suresh Patil")
        driver.top.findViewById<View>(R.id.edit_detail_iv).performClick()
        form = form()
        assertEquals("Suresh Patil", form.findViewById<EditText>(R.id.driver_name_input).text.toString())
        form.findViewById<EditText>(R.id.driver_name_input).setText("Suresh R Patil")
        form.findViewById<View>(R.id.country_icon).performClick()
        driver.runUntil { it is V3LandingNavigationActivity && driver.shownTexts().contains("Suresh R Patil") }
        assertEquals("Suresh R Patil", drivers().first { it["id"] == added["id"] }["name"].asString)
        assertEquals(2, drivers().size)

        // DR4: the selected driver's documents
        driver.clickText("Ravi Kumar")
        driver.top.findViewById<View>(R.id.show_documents_iv).performClick()
        driver.runUntil { it !is V3LandingNavigationActivity && driver.shownTexts().contains("Driving licence") }
        driver.screenshot(File("target/screenshots/drivers-documents.png"))
        assertTrue(driver.describe(), driver.shownTexts().contains("Driving licence"))
    }
}
