package com.ixlevio.wallet

import android.app.Activity
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.tabs.TabLayout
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

/** A prepaid card's detail page from the cards tab: header, passbook, settings, add and withdraw (W2–W5). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CardDetailTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    private fun card(id: Long) = synchronized(driver.backend) {
        driver.backend.state.getAsJsonArray("prepaid_cards").map { it.asJsonObject }.first { it["id"].asLong == id }
    }

    private fun prepaidWallet() = synchronized(driver.backend) {
        driver.backend.state.getAsJsonArray("wallets").map { it.asJsonObject }.first { it["type"].asString == "1" }
    }

    private fun openCard(): Activity {
        val landing = driver.loginAsSeededUser()
        landing.navigateToTabByKey("cards_tab")
        driver.runUntil { Screen.texts(it).contains("₹ 1,500") }
        Screen.tap(landing, "₹ 1,500")
        return driver.runUntil { it is DetailPageActivity && Screen.find(it, "Passbook", exact = false) != null }
    }

    private fun moneyDialog(detail: Activity, action: String, amount: String, note: String) {
        Screen.tap(detail, action)
        driver.runUntil { Screen.dialogs(it).isNotEmpty() }
        // the dialog focuses its amount field 300 ms after it shows, as a user would see before typing
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        val dialog = Screen.dialogs(detail).last()
        dialog.dialog!!.findViewById<EditText>(R.id.dialog_credit_amount).setText(amount)
        dialog.dialog!!.findViewById<EditText>(R.id.notes).setText(note)
        Screen.tap(detail, action.uppercase(), exact = false)
    }

    private fun changeMobile(detail: Activity, number: String) {
        driver.runUntil { Screen.dialogs(it).isEmpty() && Screen.find(it, "9876543210") != null }
        Screen.tap(detail, "9876543210")
        driver.runUntil { Screen.dialogs(it).isNotEmpty() }
        // the dialog focuses its number field 300 ms after it shows
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        Screen.dialogs(detail).last().dialog!!.findViewById<EditText>(R.id.mobile_number).setText(number)
        Screen.tap(detail, "CHANGE")
    }

    /**
     * W2 + W3: the header shows the card's balance and vehicle; the passbook lists its transactions. Then W5 (add,
     * withdraw and their errors) and W4 (block, unblock and the notifying mobile from the settings tab). One method:
     * the app's singletons outlive a test method.
     */
    @Test
    fun w2_w3_w5_w4_cardDetailPassbookMoneySettings() {
        val detail = openCard()
        driver.runUntil { Screen.find(it, "C301-2", exact = false) != null }
        driver.screenshot(File("target/screenshots/w2_w3_card_detail.png"))
        val texts = Screen.texts(detail)
        assertTrue(texts.toString(), texts.containsAll(listOf("₹ 1,500", "KA01AB1234")))
        assertTrue(texts.toString(), texts.any { it.contains("C301-1") } && texts.any { it.contains("C301-2") })
        // W3: the card has 62 transactions; scrolling down past the first page of 50 loads the oldest ones
        val passbook = detail.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.card_passbook_recycler_view)
        driver.runUntil(60) { passbook.scrollBy(0, 5000); Screen.find(it, "C301-H60", exact = false) != null }
        assertEquals(62, passbook.adapter!!.itemCount)

        // W5: add money moves it from the prepaid wallet to the card, withdraw moves it back
        moneyDialog(detail, "Add money", "300", "fuel advance")
        driver.runUntil { Screen.texts(it).contains("₹ 1,800") }
        assertEquals(1800.0, card(301)["balance"].asDouble, 0.0)
        assertEquals(4700.0, prepaidWallet()["balance"].asDouble, 0.0)
        moneyDialog(detail, "Withdraw money", "800", "month end")
        driver.runUntil { Screen.texts(it).contains("₹ 1,000") }
        assertEquals(1000.0, card(301)["balance"].asDouble, 0.0)
        assertEquals(5500.0, prepaidWallet()["balance"].asDouble, 0.0)
        // errors: an empty amount is refused by the dialog; an amount above the card's balance by the stand-in
        moneyDialog(detail, "Withdraw money", "", "nothing")
        assertEquals(detail.getString(R.string.fill_empty_fields), ShadowToast.getTextOfLatestToast())
        Screen.dialogs(detail).last().dismiss()
        driver.runUntil { Screen.dialogs(it).isEmpty() }
        moneyDialog(detail, "Withdraw money", "5000", "too much")
        driver.runUntil(5) { ShadowToast.getTextOfLatestToast()?.contains("more than the available balance") == true }
        assertEquals("Amount is more than the available balance", ShadowToast.getTextOfLatestToast())
        assertEquals(1000.0, card(301)["balance"].asDouble, 0.0)

        // W4: settings: block the card, then change the notifying mobile
        val tabs = detail.findViewById<TabLayout>(R.id.card_detail_tab_layout)
        tabs.getTabAt(1)!!.view.performClick()
        driver.runUntil { it.findViewById<android.view.View?>(R.id.card_status_switch)?.isShown == true }
        driver.screenshot(File("target/screenshots/w4_card_settings.png"))
        detail.findViewById<android.view.View>(R.id.card_status_switch).performClick()
        driver.runUntil(8) { card(301)["blocked"].asBoolean }
        assertTrue(card(301)["blocked"].asBoolean)
        // unblock: the switch follows the saved card, and the settings tab stays on screen after each update
        val switch = detail.findViewById<SwitchCompat>(R.id.card_status_switch)
        driver.runUntil { switch.isChecked && switch.isShown && Screen.find(it, "9876543210") != null }
        switch.performClick()
        driver.runUntil(8) { !card(301)["blocked"].asBoolean && !switch.isChecked && switch.isShown }

        // the notifying mobile: a short number is refused by the stand-in, a whole one saved and shown
        changeMobile(detail, "98765")
        driver.runUntil(5) { ShadowToast.getTextOfLatestToast() == "Enter a valid mobile number" }
        assertEquals("9876543210", card(301)["notifying_msisdn"].asString)
        changeMobile(detail, "9123456780")
        driver.runUntil(8) { Screen.find(it, "9123456780") != null }
        driver.screenshot(File("target/screenshots/w4_notifying_mobile.png"))
        // the settings tab stayed on screen through the updates
        assertEquals(1, tabs.selectedTabPosition)
        assertEquals("9123456780", card(301)["notifying_msisdn"].asString)
    }
}
