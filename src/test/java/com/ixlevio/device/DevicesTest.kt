package com.ixlevio.device

import android.Manifest
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.ixlevio.R
import com.ixlevio.helpdesk.SecondaryTabsTest
import com.ixlevio.start.AppDriver
import com.journeyapps.barcodescanner.BarcodeResult
import devices.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Devices (P4) from the landing's More tab: list, search, scan a serial, detail, install and uninstall. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DevicesTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    private fun device(id: Long) = driver.backend.state.getAsJsonArray("helpdesk_devices").map { it.asJsonObject }.first { it["id"].asLong == id }

    private fun confirmDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        driver.runUntilSettled(10, 2)
    }

    @Test
    fun devicesListedScannedInstalledAndUninstalled() {
        driver = AppDriver()
        val landing = driver.loginAsSeededUser()
        SecondaryTabsTest.openFromMoreTab(driver, landing, "device_tab")
        // the assigned tab first: the installed device with its vehicle
        driver.runUntil(60) { driver.shownTexts().containsAll(listOf("GPS-70001", "KA01AB1234", "Unassign")) }
        driver.screenshot(File("target/screenshots/devices.png"))
        assertTrue(driver.describe(), driver.shownTexts().containsAll(listOf("GPS-70001", "KA01AB1234", "Unassign")))
        // the unassigned tab, then a serial typed into the search
        driver.clickText("Unassigned")
        driver.runUntil(60) { driver.shownTexts().containsAll(listOf("GPS-70002", "GPS-70003")) }
        driver.views(landing.window.decorView).filterIsInstance<SearchView>().first { it.isShown }.setQuery("SN70003", false)
        // the search runs once typing pauses
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // mid-search the list is empty: wait for the search's own result
        driver.runUntil(60) { driver.shownTexts().contains("GPS-70003") && !driver.shownTexts().contains("GPS-70002") }
        assertTrue(driver.describe(), driver.shownTexts().contains("GPS-70003"))
        assertFalse(driver.describe(), driver.shownTexts().contains("GPS-70002"))
        // a serial that no device has: the tab's empty text
        driver.views(landing.window.decorView).filterIsInstance<SearchView>().first { it.isShown }.setQuery("SN00000", false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        driver.runUntil(60) { driver.shownTexts().contains("No unassigned devices") }
        assertTrue(driver.describe(), driver.shownTexts().contains("No unassigned devices"))

        // scan: the camera's decoded code, as the capture manager hands it on; an unknown code shows the error
        shadowOf(landing.application).grantPermissions(Manifest.permission.CAMERA)
        driver.clickText(landing.getString(R.string.scan_device_title))
        driver.runUntil(60) { it is DeviceNavigationActivity }
        EventBus.getDefault().post(MessageEvent("notify_barcode_capture_success", BarcodeResult(Result("SN99999", null, null, BarcodeFormat.QR_CODE), null)))
        driver.runUntil(60) { driver.shownTexts().contains(landing.getString(R.string.scan_device_not_found)) }
        assertTrue(driver.describe(), driver.shownTexts().contains(landing.getString(R.string.scan_device_not_found)))
        EventBus.getDefault().post(MessageEvent("notify_barcode_capture_success", BarcodeResult(Result("SN70002", null, null, BarcodeFormat.QR_CODE), null)))
        // the device's detail: unassigned, its past vehicle in the history
        driver.runUntil(60) { driver.shownTexts().containsAll(listOf("GPS-70002", "Unassigned", "Assign", "KA02CD5678")) }
        driver.screenshot(File("target/screenshots/device-detail.png"))
        assertTrue(driver.describe(), driver.shownTexts().containsAll(listOf("GPS-70002", "Unassigned", "Assign", "KA02CD5678")))

        // install on a vehicle: only the vehicle without a device is offered
        driver.clickText("Assign")
        driver.runUntil(60) { driver.shownTexts().contains("KA02CD5678") }
        driver.screenshot(File("target/screenshots/device-vehicle.png"))
        assertFalse(driver.describe(), driver.shownTexts().contains("KA01AB1234"))
        driver.clickText("KA02CD5678")
        // a search typed after the pick that matches no vehicle: Assign still installs the picked one
        driver.views(driver.top.window.decorView).filterIsInstance<SearchView>().first { it.isShown }.setQuery("KA01", false)
        driver.runUntil(60) { driver.shownTexts().contains(landing.getString(R.string.taptoadd_vehicle)) }
        driver.clickText("Assign")
        confirmDialog()
        driver.runUntil(60) { ShadowToast.getTextOfLatestToast() == "Device GPS-70002 installed on KA02CD5678" }
        assertEquals("Device GPS-70002 installed on KA02CD5678", ShadowToast.getTextOfLatestToast())
        assertEquals(102L, device(702)["vehicle_id"].asLong)
        driver.runUntil(60) { driver.shownTexts().containsAll(listOf("Unassign", "Assigned", "KA02CD5678")) }
        assertTrue(driver.describe(), driver.shownTexts().containsAll(listOf("Unassign", "Assigned", "KA02CD5678")))

        // uninstall from the detail
        driver.clickText("Unassign")
        confirmDialog()
        driver.runUntil(60) { driver.shownTexts().containsAll(listOf("Assign", "Unassigned")) }
        assertTrue(device(702)["vehicle_id"].isJsonNull)
        assertEquals(0, device(702)["assignment_status"].asInt)
        assertTrue(driver.describe(), driver.shownTexts().contains("Unassigned"))
    }
}
