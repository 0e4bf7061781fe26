/*
 * Checks vehicle 101's control panel on the live view. The immobiliser switch is clicked to lock,
 * confirmed with ok_text, and clicked again to unlock. Each state is verified both in the
 * backend's vd_mobilizer entry and on the switch and banner. It then opens the evvelin screen,
 * enters a wrong PIN to see wrong_otp_error, then enters the right one. The test waits until the
 * pin field shows the otp of the last request logged in vd_evvelin_requests.
 */
package com.ixlevio.vehicle

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import com.ixlevio.R
import com.ixlevio.start.AppDriver
import com.ixlevio.vehicle1.evvelin.EvvelinNavigationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** V11 the immobiliser (lock, unlock) and V12 the evvelin OTP (wrong password refused), from the live view's vehicle control. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VehicleControlTest {

    private val driver = AppDriver()
    private val screens = VehicleScreens(driver)

    @After
    fun stop() = driver.stop()

    /**
     * The vd_mobilizer value under key 101: the waits below expect 1 after locking and 0 after
     * unlocking, and the lookup throws if the key is absent.
     */
    private fun locked() = driver.backend.state.getAsJsonObject("vd_mobilizer")["101"].asInt

    @Test
    fun v11ImmobiliserAndV12Evvelin() {
        val detail = screens.openVehicle(101)
        driver.runUntil { screens.shown(it, R.id.tv_vehicle_control) }
        detail.findViewById<View>(R.id.tv_vehicle_control).performClick()
        val switch = detail.findViewById<CompoundButton>(R.id.switch_on_off)
        // The switch is used only once it is both shown and enabled.
        driver.runUntil { switch.isShown && switch.isEnabled }
        // Prints the driver's description of the screen to the test output.
        println(driver.describe())
        driver.screenshot(File("target/screenshots/v11-vehicle-control.png"))
        // The vehicle starts unlocked.
        assertFalse(switch.isChecked)

        // V11 lock: confirmed, the stand-in's immobiliser locks and the view says so
        switch.performClick()
        // Locking asks for confirmation, so the ok_text button must appear before it is clicked.
        driver.runUntil(5) { driver.shownTexts().contains(detail.getString(R.string.ok_text)) }
        driver.clickText(detail.getString(R.string.ok_text))
        // Both the backend value and the banner text must change before the test goes on.
        driver.runUntil { locked() == 1 && screens.text(it, R.id.tv_msg_banner) == it.getString(R.string.veh_lock_active) }
        assertEquals(1, locked())
        assertTrue(switch.isChecked)
        assertEquals(detail.getString(R.string.veh_lock_active), screens.text(detail, R.id.tv_msg_banner))

        // unlock
        driver.runUntil { switch.isEnabled }
        // Unlocking is clicked with no confirmation step; the wait goes straight to the backend
        // value 0 and the banner hiding.
        switch.performClick()
        driver.runUntil { locked() == 0 && !screens.shown(it, R.id.tv_msg_banner) }
        assertEquals(0, locked())
        assertFalse(switch.isChecked)

        // V12: a wrong password is refused, the right one shows the OTP the stand-in issued
        if (!screens.shown(detail, R.id.evvelin_generate_otp_tv)) detail.findViewById<View>(R.id.tv_vehicle_control).performClick()
        detail.findViewById<View>(R.id.evvelin_generate_otp_tv).performClick()
        val evvelin = driver.runUntil { it is EvvelinNavigationActivity && it.findViewById<View?>(R.id.pin_entry_layout) != null }
        // A local function, so each call looks up the first EditText inside pin_entry_layout again
        // instead of keeping it.
        fun pin() = driver.views(evvelin.findViewById(R.id.pin_entry_layout)).filterIsInstance<EditText>().first()
        pin().setText("111111")
        driver.clickText(evvelin.getString(R.string.proceed))
        driver.runUntil { driver.shownTexts().contains(it.getString(R.string.wrong_otp_error)) }
        assertTrue(driver.shownTexts().contains(evvelin.getString(R.string.wrong_otp_error)))
        pin().setText("246810")
        driver.clickText(evvelin.getString(R.string.proceed))
        // The otp of the last request the backend logged, or null until a request exists.
        val otp = { driver.backend.state.getAsJsonArray("vd_evvelin_requests").lastOrNull()?.asJsonObject?.get("otp")?.asString }
        // The correct password leads the screen to write the issued OTP into the same pin field,
        // so the wait compares the field with it.
        driver.runUntil { otp() != null && pin().text.toString() == otp() }
        driver.screenshot(File("target/screenshots/v12-evvelin-otp.png"))
        assertEquals(otp(), pin().text.toString())
    }
}
