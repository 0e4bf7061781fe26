/*
 * Unlinks and then relinks the vehicle of prepaid card 301 through its detail page, checking each
 * step in the backend's assigned_to field. The unlink goes through a confirming OK. The link
 * dialog is first submitted with nothing picked, to show that it stays open, and then submitted
 * with a spinner pick.
 */
package com.ixlevio.wallet

import android.widget.Spinner
import com.ixlevio.R
import com.ixlevio.detailpages.DetailPageActivity
import com.ixlevio.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/** W4 on a prepaid card's detail page: unlink its vehicle (confirmed first), then link another. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CardSettingsTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    /**
     * Reads card 301 from the backend under its lock; assigned_to is JSON null while no vehicle is
     * linked.
     */
    private fun card() = synchronized(driver.backend) {
        driver.backend.state.getAsJsonArray("prepaid_cards").map { it.asJsonObject }.first { it["id"].asLong == 301L }
    }

    /**
     * Looks up [id] inside the last shown dialog; the !! fails the test if that dialog fragment
     * has no Dialog.
     */
    private fun dialogView(activity: android.app.Activity, id: Int) = Screen.dialogs(activity).last().dialog!!.findViewById<android.view.View>(id)

    @Test
    fun w4_unlinkAndLinkVehicle() {
        val landing = driver.loginAsSeededUser()
        landing.navigateToTabByKey("cards_tab")
        driver.runUntil { Screen.texts(it).contains("₹ 1,500") }
        Screen.tap(landing, "₹ 1,500")
        val detail = driver.runUntil { it is DetailPageActivity && Screen.find(it, "KA01AB1234") != null && Screen.find(it, "Remove") != null }

        // unlink: confirmed, then saved and shown
        Screen.tap(detail, "Remove")
        driver.runUntil { driver.shownTexts().contains("OK") }
        driver.clickText("OK")
        driver.runUntil { Screen.find(it, "Assign vehicle") != null }
        assertTrue(card()["assigned_to"].isJsonNull)

        // link: a listed vehicle is saved and shown
        Screen.tap(detail, "Assign vehicle")
        driver.runUntil { Screen.find(it, "Add vehicle") != null }
        driver.screenshot(File("target/screenshots/w4_link_vehicle.png"))
        // no vehicle picked yet: the "select a vehicle" row is no vehicle, so the dialog stays and asks for one
        Screen.tap(detail, "ADD")
        // Waits for either outcome, the refusal toast or the dialog closing, so the wait ends
        // either way and the asserts below decide which one happened.
        driver.runUntil { ShadowToast.getTextOfLatestToast() == detail.getString(R.string.fill_both_field) || Screen.dialogs(it).isEmpty() }
        assertEquals(detail.getString(R.string.fill_both_field), ShadowToast.getTextOfLatestToast())
        assertTrue(Screen.dialogs(detail).isNotEmpty())
        assertTrue(card()["assigned_to"].isJsonNull)
        val spinner = dialogView(detail, R.id.select_vehicle_number) as Spinner
        // The row is matched either by its text or, when the adapter holds Vehicle objects, by
        // vehicleNumber; first fails if no row has KA02CD5678.
        val index = (0 until spinner.adapter.count).first { spinner.adapter.getItem(it).toString().contains("KA02CD5678") ||
            (spinner.adapter.getItem(it) as? com.ixlevio.landing.vehiclefragment.model.Vehicle)?.vehicleNumber == "KA02CD5678" }
        spinner.setSelection(index)
        Screen.tap(detail, "ADD")
        driver.runUntil { Screen.find(it, "KA02CD5678") != null && Screen.find(it, "Remove") != null }
        // The picked number belongs to the backend vehicle with id 102, which the card now points
        // to.
        assertEquals(102L, card()["assigned_to"].asLong)
    }
}
