/*
 * Drives a prepaid card's detail page from start to finish through AppDriver, and reads results
 * both from the screen and from the backend's JSON. openCard logs in and opens the card from the
 * cards tab. The dialog helpers act only when the page is idle (no dialog open, no pending strip),
 * then wait past the dialog's focus delay before typing. The test also subscribes to the EventBus
 * to learn which card the page last rendered, because the backend and the tapped switch change
 * before the page has its answer. The steps must run in the order of the single test method, since
 * each one starts from the balances the previous one left.
 */
package com.ixlevio.wallet

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.tabs.TabLayout
import app.fuel2.CardDetails
import com.ixlevio.R
import com.ixlevio.common.eventbus.BusEvent
import com.ixlevio.detailpages.DetailPageActivity
import com.ixlevio.start.AppDriver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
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

    /** The card last handed to the detail page's views after a refresh (taken after them: lowest priority). */
    @Volatile
    private var shownCard: CardDetails? = null

    @Subscribe(threadMode = ThreadMode.MAIN, priority = -1)
    fun onCardShown(event: BusEvent) {
        // Only the success message is kept and every other BusEvent is ignored; the cast assumes
        // that this message always carries a CardDetails.
        if (event.message == "notify_single_prepaid_card_updated_success") shownCard = event.getObject() as CardDetails
    }

    @After
    fun tearDown() {
        // The default EventBus is shared across the process, so this instance must unregister here
        // or later events would still reach it.
        EventBus.getDefault().unregister(this)
        driver.stop()
    }

    /**
     * Reads card [id] from the backend JSON while holding the backend's lock, the same lock the
     * other readers take; first throws if no card has that id.
     */
    private fun card(id: Long) = synchronized(driver.backend) {
        driver.backend.state.getAsJsonArray("prepaid_cards").map { it.asJsonObject }.first { it["id"].asLong == id }
    }

    /**
     * The prepaid wallet is the wallet whose type is the string "1"; first fails the test if no
     * wallet has it.
     */
    private fun prepaidWallet() = synchronized(driver.backend) {
        driver.backend.state.getAsJsonArray("wallets").map { it.asJsonObject }.first { it["type"].asString == "1" }
    }

    private fun openCard(): Activity {
        val landing = driver.loginAsSeededUser()
        landing.navigateToTabByKey("cards_tab")
        // Waits for the balance text before tapping it, because tap fails at once, listing the
        // visible texts, when the text is missing.
        driver.runUntil(60) { Screen.find(landing, "₹ 1,500") != null }
        Screen.tap(landing, "₹ 1,500")
        // Returns the detail activity only once its Passbook text shows, matched as a substring.
        return driver.runUntil(60) { it is DetailPageActivity && Screen.find(it, "Passbook", exact = false) != null }
    }

    /** The header's strip that shows while a request of the page is unanswered; taps then only explain that. */
    private fun pending(detail: Activity) = detail.findViewById<View>(R.id.error_text_ll).isShown

    private fun moneyDialog(detail: Activity, action: String, amount: String, note: String) {
        // Three conditions must hold before the tap: no dialog already open, no pending strip (a
        // tap would only explain the pending request), and the action row on screen.
        driver.runUntil(60) { Screen.dialogs(detail).isEmpty() && !pending(detail) && Screen.find(detail, action) != null }
        Screen.tap(detail, action)
        driver.runUntil(60) { Screen.dialogs(detail).isNotEmpty() }
        // the dialog focuses its amount field 300 ms after it shows, as a user would see before typing
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        // The last shown dialog is the one just opened; both of its fields are filled before the
        // confirm button is tapped.
        val dialog = Screen.dialogs(detail).last()
        dialog.dialog!!.findViewById<EditText>(R.id.dialog_credit_amount).setText(amount)
        dialog.dialog!!.findViewById<EditText>(R.id.notes).setText(note)
        // The confirm button is matched by the upper-cased action as a substring, so "Add money"
        // becomes "ADD MONEY". Screen.find searches shown dialogs before the page, so the dialog's
        // button is the one hit.
        Screen.tap(detail, action.uppercase(), exact = false)
    }

    private fun changeMobile(detail: Activity, number: String) {
        // The row is found by the current notifying number, so this helper only works while
        // 9876543210 is shown; after a successful change it can no longer open the dialog.
        driver.runUntil(60) { Screen.dialogs(detail).isEmpty() && !pending(detail) && Screen.find(detail, "9876543210") != null }
        Screen.tap(detail, "9876543210")
        driver.runUntil(60) { Screen.dialogs(detail).isNotEmpty() }
        // the dialog focuses its number field 300 ms after it shows
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        Screen.dialogs(detail).last().dialog!!.findViewById<EditText>(R.id.mobile_number).setText(number)
        Screen.tap(detail, "CHANGE")
    }

    /** Opens the dialog that [row] offers and taps its Cancel before the dialog's 300 ms focus delay has passed. */
    private fun cancelAtOnce(detail: Activity, row: String) {
        driver.runUntil(60) { Screen.dialogs(detail).isEmpty() && !pending(detail) && Screen.find(detail, row) != null }
        Screen.tap(detail, row)
        driver.runUntil(60) { Screen.dialogs(detail).isNotEmpty() }
        // Cancel is tapped right after the dialog shows, without idling, so the 300 ms focus step
        // is still queued when the dialog closes.
        Screen.tap(detail, detail.getString(R.string.cancel_text))
        driver.runUntil(60) { Screen.dialogs(detail).isEmpty() }
        // the delay passes after the dialog has gone
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
    }

    /**
     * W2 + W3: the header shows the card's balance and vehicle; the passbook lists its transactions. Then W5 (add,
     * withdraw and their errors) and W4 (block, unblock and the notifying mobile from the settings tab). One method:
     * the app's singletons outlive a test method.
     */
    @Test
    fun w2_w3_w5_w4_cardDetailPassbookMoneySettings() {
        val detail = openCard()
        EventBus.getDefault().register(this)
        // The page fills in over several loads, so the header values and the first two transaction
        // references are waited for together before the screenshot.
        driver.runUntil(60) { Screen.texts(detail).let { t -> t.containsAll(listOf("₹ 1,500", "KA01AB1234")) &&
            t.any { it.contains("C301-1") } && t.any { it.contains("C301-2") } } }
        driver.screenshot(File("target/screenshots/w2_w3_card_detail.png"))
        val texts = Screen.texts(detail)
        assertTrue(texts.toString(), texts.containsAll(listOf("₹ 1,500", "KA01AB1234")))
        assertTrue(texts.toString(), texts.any { it.contains("C301-1") } && texts.any { it.contains("C301-2") })
        // W3: the card has 62 transactions; scrolling down past the first page of 50 loads the oldest ones
        val passbook = detail.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.card_passbook_recycler_view)
        // Each retry scrolls a further 5000 px down and lets page loads run, until the oldest
        // reference is on screen and the adapter holds all 62 rows (the first 50 plus the
        // remaining 12).
        driver.runUntil(60) { passbook.scrollBy(0, 5000); Screen.find(detail, "C301-H60", exact = false) != null && passbook.adapter!!.itemCount == 62 }
        assertEquals(62, passbook.adapter!!.itemCount)

        // W5: add money moves it from the prepaid wallet to the card, withdraw moves it back
        moneyDialog(detail, "Add money", "300", "fuel advance")
        driver.runUntil(60) { Screen.texts(detail).contains("₹ 1,800") }
        // The card starts at 1500 and adding 300 gives 1800. The wallet drops by the same 300 to
        // 4700, so it held 5000 before.
        assertEquals(1800.0, card(301)["balance"].asDouble, 0.0)
        assertEquals(4700.0, prepaidWallet()["balance"].asDouble, 0.0)
        moneyDialog(detail, "Withdraw money", "800", "month end")
        driver.runUntil(60) { Screen.texts(detail).contains("₹ 1,000") }
        // Withdrawing 800 leaves 1800 − 800 = 1000 on the card and returns the amount to the
        // wallet: 4700 + 800 = 5500.
        assertEquals(1000.0, card(301)["balance"].asDouble, 0.0)
        assertEquals(5500.0, prepaidWallet()["balance"].asDouble, 0.0)
        // errors: a lone decimal point or an empty amount is refused by the dialog; an amount above the card's
        // balance by the stand-in
        moneyDialog(detail, "Withdraw money", ".", "nothing")
        // The dialog itself refuses "." and the toast is read without a wait; the dialog stays
        // open, so it is dismissed by hand before the next attempt.
        assertEquals(detail.getString(R.string.fill_empty_fields), ShadowToast.getTextOfLatestToast())
        Screen.dialogs(detail).last().dismiss()
        driver.runUntil(60) { Screen.dialogs(detail).isEmpty() }
        moneyDialog(detail, "Withdraw money", "", "nothing")
        assertEquals(detail.getString(R.string.fill_empty_fields), ShadowToast.getTextOfLatestToast())
        Screen.dialogs(detail).last().dismiss()
        driver.runUntil(60) { Screen.dialogs(detail).isEmpty() }
        // 5000 is above the card's 1000, so the backend refuses it. The toast comes later, hence
        // the wait, and the balance stays 1000.
        moneyDialog(detail, "Withdraw money", "5000", "too much")
        driver.runUntil(60) { ShadowToast.getTextOfLatestToast()?.contains("more than the available balance") == true }
        assertEquals("Amount is more than the available balance", ShadowToast.getTextOfLatestToast())
        assertEquals(1000.0, card(301)["balance"].asDouble, 0.0)
        // cancelled at once, before its amount field is focused: the page stays as it was
        cancelAtOnce(detail, "Add money")
        // Cancelling before the focus step leaves the balance row as it was after the withdrawal.
        assertTrue(Screen.texts(detail).contains("₹ 1,000"))

        // W4: settings: block the card, then change the notifying mobile
        val tabs = detail.findViewById<TabLayout>(R.id.card_detail_tab_layout)
        // Tab 1 is the settings tab, and the wait also requires no pending request before the
        // switch is used.
        tabs.getTabAt(1)!!.view.performClick()
        driver.runUntil(60) { detail.findViewById<View?>(R.id.card_status_switch)?.isShown == true && !pending(detail) }
        val switch = detail.findViewById<SwitchCompat>(R.id.card_status_switch)
        driver.screenshot(File("target/screenshots/w4_card_settings.png"))
        // the stand-in and the tapped switch change before the app has its answer: each wait also holds until the
        // page has the answer (no request pending, else a tap only explains that) and its views the refreshed card
        switch.performClick()
        // All five conditions must hold: the backend card blocked, the page's last rendered card
        // blocked, nothing pending, and the switch both checked and still shown.
        driver.runUntil(60) { card(301)["blocked"].asBoolean && shownCard?.isBlocked == true && !pending(detail) && switch.isChecked && switch.isShown }
        assertTrue(card(301)["blocked"].asBoolean)
        // unblock: the switch follows the saved card, and the settings tab stays on screen after each update
        switch.performClick()
        // Unblocking mirrors blocking, with the blocked and checked conditions negated.
        driver.runUntil(60) { !card(301)["blocked"].asBoolean && shownCard?.isBlocked == false && !pending(detail) && !switch.isChecked && switch.isShown }

        // the notifying mobile: its dialog cancelled at once, before its number field is focused, changes nothing
        cancelAtOnce(detail, "9876543210")
        // The row still shows the old number after the cancelled dialog.
        assertEquals("9876543210", detail.findViewById<TextView>(R.id.notifying_number).text.toString())
        // a short number is refused by the stand-in, a whole one saved and shown
        changeMobile(detail, "98765")
        // A five-digit number is refused with a toast, and the backend keeps the old number.
        driver.runUntil(60) { ShadowToast.getTextOfLatestToast() == "Enter a valid mobile number" }
        assertEquals("9876543210", card(301)["notifying_msisdn"].asString)
        changeMobile(detail, "9123456780")
        // the dialog's own field shows the typed number: wait for the page's row, the dialog gone
        driver.runUntil(60) { Screen.dialogs(detail).isEmpty() && detail.findViewById<TextView>(R.id.notifying_number).text.toString() == "9123456780" }
        driver.screenshot(File("target/screenshots/w4_notifying_mobile.png"))
        // the settings tab stayed on screen through the updates
        assertEquals(1, tabs.selectedTabPosition)
        assertEquals("9123456780", card(301)["notifying_msisdn"].asString)
    }
}
