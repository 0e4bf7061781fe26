/*
 * Logs in as phone 9876500002 and reads that user's backend rows by user_id 3. From the cards tab
 * it walks the buy flow: the resumed application's saved class, the vehicle class, vehicle number
 * checks, adding and editing a delivery address, then the payment page and both payment-status
 * results. Assertions check the backend's JSON state alongside what the screens show, and each
 * stage is saved as a screenshot.
 */
package com.ixlevio.taltazo

import android.app.Activity
import android.view.View
import android.widget.EditText
import app.deeplink.DeeplinkLauncher
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.ixlevio.R
import com.ixlevio.dashboard.activity.DashboardActivity
import com.ixlevio.start.AppDriver
import com.ixlevio.taltazo_new.activities.BuyTaltazoNewActivity
import com.ixlevio.wallet.Screen
import com.ixlevio.webview.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.backend.WalletRoutes
import java.io.File

/** T3 buy a taltazo, T11 its delivery addresses, T9 the payment's status, as the owner with the buy flow (taltazo.json). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BuyTaltazoTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own driver and
     * backend.
     */
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    /**
     * Reads are synchronized on the backend object, the same monitor the test holds when it edits
     * rows. The returned objects are the state's own JsonObjects, so later changes show through
     * them.
     */
    private fun rows(kind: String) = synchronized(driver.backend) {
        driver.backend.state.getAsJsonArray(kind).map { it.asJsonObject }.filter { it["user_id"].asLong == 3L }
    }

    /** The text field under the label [hint] on [root]. */
    private fun field(root: View, hint: String): EditText =
        Screen.views(root).filterIsInstance<TextInputLayout>().first { it.hint?.toString() == hint }.editText!!

    /**
     * The first dialog the screen reports is taken as the bottom sheet, and its window's decor
     * view becomes the root for field lookups.
     */
    private fun sheet(activity: Activity): View = Screen.dialogs(activity).first().dialog!!.window!!.decorView

    @Test
    fun t3_t11_t9_buyTaltazoThenPaymentStatus() {
        val landing = driver.loginAsSeededUser("9876500002")
        landing.navigateToTabByKey("cards_tab")
        // T1 with the buy flow: the list's card shows its status message
        fun taltazoTab() = landing.findViewById<View?>(R.id.fragment_container)?.let { Screen.views(it) }.orEmpty().filterIsInstance<TabLayout>()
            .flatMap { t -> (0 until t.tabCount).map { t.getTabAt(it)!! } }.firstOrNull { it.text == "Taltazo" }
        // The tab row lives in the cards fragment, so the test polls until it exists instead of
        // reading it once.
        driver.runUntil { taltazoTab() != null }
        taltazoTab()!!.select()
        driver.runUntil { Screen.find(it, "Payment pending") != null }
        driver.screenshot(File("target/screenshots/t1_buy_flow_list.png"))
        // The screen's texts are the failure message, so a miss shows what was on screen.
        assertTrue(Screen.texts(landing).toString(), Screen.texts(landing).contains("KA05GH3456"))
        // T3 from that card's Buy taltazo: the class saved on the vehicle's started application is picked
        synchronized(driver.backend) { rows("taltazo_applications").single().addProperty("npci_class_id", 4) }
        Screen.views(landing.window.decorView).first { it.id == R.id.tv_cta }.performClick()
        val resumed = driver.runUntil { it is BuyTaltazoNewActivity && Screen.find(it, "Continue")?.isEnabled == true }
        // The saved class's row is the label's parent, and its check box must be ticked.
        val saved = Screen.find(resumed, "VC4 Car / Jeep / Van")!!.parent as View
        assertTrue(saved.findViewById<android.widget.CompoundButton>(R.id.check_box).isChecked)
        // The resumed screen is closed so the flow restarts from the landing's button; step()
        // destroys it, and the wait ends when the landing instance is back on top.
        resumed.finish()
        driver.runUntil { it === landing }
        val fab = landing.findViewById<View>(R.id.cv_request_taltazo)
        driver.runUntil { fab.isShown }
        assertTrue(Screen.texts(fab).contains("Buy taltazo"))
        fab.performClick()

        // T3: the vehicle class, then the vehicle's details
        val buy = driver.runUntil { it is BuyTaltazoNewActivity && Screen.find(it, "VC5 LCV") != null }
        driver.screenshot(File("target/screenshots/t3_vehicle_class.png"))
        Screen.tap(buy, "VC5 LCV")
        // A three-second run with the default, never-true condition only lets the tap take effect
        // before Continue.
        driver.runUntil(3)
        Screen.tap(buy, "Continue")
        driver.runUntil { Screen.find(it, "Add address") != null }
        val number = field(buy.window.decorView, "Vehicle number")
        // a number that is no vehicle number is refused
        number.setText("12")
        Screen.tap(buy, "Save")
        driver.runUntil { Screen.find(it, "Please enter a valid vehicle number") != null }
        // the started application of this vehicle brings its RC image; the saved address is picked
        number.setText("KA05GH3456")
        Screen.tap(buy, "Save")
        // The number field becoming disabled and the saved address appearing, matched as a
        // substring, together mark the lookup as finished.
        driver.runUntil { !number.isEnabled && Screen.find(it, "Sayyaji Rao Road", exact = false) != null }

        // T11: a new address is added (an incomplete pincode is refused first), then edited
        Screen.tap(buy, "Add address")
        driver.runUntil { Screen.dialogs(it).isNotEmpty() }
        driver.screenshot(File("target/screenshots/t11_add_address.png"))
        val add = sheet(buy)
        field(add, "House number").setText("21")
        field(add, "Address line 1").setText("Brigade Road")
        field(add, "City").setText("Bengaluru")
        field(add, "Pincode").setText("5600")
        Screen.tap(buy, "Save")
        // The refusal is shown as the pin-code error on one of the sheet's input layouts, waited
        // for up to 60 seconds.
        driver.runUntil(60) { Screen.views(add).filterIsInstance<TextInputLayout>().any { it.error?.toString() == buy.getString(R.string.invalid_pin_code) } }
        // Only the address the user already had exists, so the refused pincode saved nothing.
        assertEquals(1, rows("delivery_addresses").size)
        field(add, "Pincode").setText("560025")
        Screen.tap(buy, "Save")
        driver.runUntil { rows("delivery_addresses").size == 2 && Screen.dialogs(it).isEmpty() }
        driver.runUntil { Screen.find(it, "Brigade Road", exact = false) != null }
        // The last row is the new address. It is held as a live object, so its fields below are
        // read without querying again.
        val added = rows("delivery_addresses").last()
        // the picked address's edit icon
        Screen.views(buy.window.decorView).first { it.id == R.id.image_view }.performClick()
        driver.runUntil { Screen.dialogs(it).isNotEmpty() }
        field(sheet(buy), "Address line 1").setText("Residency Road")
        Screen.tap(buy, "Save")
        // The condition reads the held row, not a fresh query, so it passes only if that row
        // object itself was updated.
        driver.runUntil { added["address_line_1"].asString == "Residency Road" && Screen.dialogs(it).isEmpty() }
        assertEquals("Residency Road", added["address_line_1"].asString)
        driver.screenshot(File("target/screenshots/t3_vehicle_details.png"))

        // T3: Continue sends the application and opens the gateway's page on its payment
        Screen.tap(buy, "Continue")
        val web = driver.runUntil { it is WebViewActivity }
        val application = rows("taltazo_applications").single()
        // The stored class is 5 now, not the 4 set earlier, so Continue sent the class picked on
        // screen.
        assertEquals(5, application["npci_class_id"].asInt)
        assertEquals(added["id"].asInt, application["delivery_address_id"].asInt)
        val invoice = application["invoice_id"].asString
        // The payment page URL must end with pg/pay/ followed by the application's invoice id.
        assertTrue(web.intent.getStringExtra("url")!!.endsWith("pg/pay/$invoice"))

        // T9: the gateway's page returns to the app's link, which checks the payment: unpaid, so it shows failed
        Screen.leavePaymentPage(web)
        // Returning from the gateway lands on a DashboardActivity that carries the payment-status
        // extra.
        driver.runUntil { it is DashboardActivity && it.intent.hasExtra("TALTAZO_CHECK_PAYMENT_STATUS_FRAGMENT") }
        driver.screenshot(File("target/screenshots/t9_checking.png"))
        // The it !== buy check requires a new BuyTaltazoNewActivity, not the earlier one still on
        // the stack.
        val failed = driver.runUntil(30) { it is BuyTaltazoNewActivity && it !== buy && Screen.find(it, "failed", exact = false) != null }
        driver.screenshot(File("target/screenshots/t9_failed.png"))
        // describe() is the failure message, so the whole screen is printed if no text contains
        // "168".
        assertTrue(driver.describe(), Screen.texts(failed).any { it.contains("168") })
        // once the gateway reports it paid, the same link shows it paid
        WalletRoutes(driver.backend).markPaid(invoice)
        // The same link, with the invoice as txn_id, is opened again from the failed screen.
        DeeplinkLauncher(failed).openLink("https://app.fleetapp.example/apply_taltazo?txn_id=$invoice")
        val paid = driver.runUntil(30) { it is BuyTaltazoNewActivity && it !== failed && Screen.find(it, "success", exact = false) != null }
        driver.screenshot(File("target/screenshots/t9_paid.png"))
        assertTrue(Screen.texts(paid).toString(), Screen.texts(paid).any { it.contains("KA05GH3456") })
        // application is the row object taken earlier, so this reads the status written into that
        // object.
        assertEquals(3, application["status"].asInt)
    }
}
