/*
 * Exercises the YES wallet card end to end: the minimum-balance FAQ, the add-money page with its
 * share and amount checks, and payment by UPI and by the gateway page. Activities started for a
 * result are intercepted with takeStarted, so the driver never launches them. The UPI reply is fed
 * back with receiveResult. Payment status comes from the backend's `pg_payments` and `wallets`
 * arrays, which are read under the backend's lock. `WalletRoutes` first marks KYC as verified and
 * later marks a chosen payment as paid.
 */
package com.ixlevio.wallet

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.widget.EditText
import android.widget.TextView
import com.ixlevio.R
import com.ixlevio.dashboard.activity.DashboardActivity
import com.ixlevio.start.AppDriver
import com.ixlevio.webview.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.backend.WalletRoutes
import java.io.File

/**
 * The YES wallet card on the home tab: W10 its minimum-balance FAQ, W7 the add-money page (bank and UPI details,
 * share, the amount checks), W8 the payment modes and the UPI payment handed to the phone's UPI app, W9 its status
 * (unpaid at the gateway, then paid by the test's own call); W8 by the gateway's page, which returns to the app's link.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WalletPaymentTest {

    /**
     * JUnit builds a new instance per test, so each test has its own driver, and tearDown stops
     * it.
     */
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    /** What the activity asked the system to start, taken before the driver would build it. */
    private fun takeStarted(activity: Activity): Intent? {
        // Popping the plain started record keeps the driver from launching it. The same start is
        // then read from the for-result record, which receiveResult needs.
        shadowOf(activity).nextStartedActivity
        return shadowOf(activity).nextStartedActivityForResult?.intent
    }

    private fun amount(screen: Activity, text: String) {
        // The text includes the ₹ sign the field shows. Any validation error appears on
        // enter_amount_layout.
        screen.findViewById<EditText>(R.id.enter_amount_et).setText(text)
        screen.findViewById<android.view.View>(R.id.proceed_money_button).performClick()
    }

    /** From the add-money page: the amount, then the UPI mode; the UPI app answers with [ref]. */
    private fun payByUpi(load: Activity, rupees: String, ref: String) {
        // For example, rupees "500" is typed as "₹500", and the UPI link must then carry am=500
        // without the sign.
        amount(load, "₹$rupees")
        // `it !== load` stops the add-money page, which is still current, from matching.
        val mode = driver.runUntil { it is DashboardActivity && it !== load && Screen.find(it, "Pay by any UPI app") != null }
        driver.screenshot(File("target/screenshots/w8_payment_mode.png"))
        Screen.tap(mode, "UPI")
        Screen.tap(mode, "Pay")
        val chooser = takeStarted(mode)!!
        // The app wraps the UPI intent in a chooser. EXTRA_INTENT holds the inner intent with the
        // UPI link.
        val upi = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("fleetwallet@upi", upi.data!!.getQueryParameter("pa"))
        assertEquals(rupees, upi.data!!.getQueryParameter("am"))
        // Delivers onActivityResult to the mode screen as if the UPI app had answered with a
        // successful response.
        shadowOf(mode).receiveResult(chooser, Activity.RESULT_OK,
            Intent().putExtra("response", "txnId=$ref&responseCode=00&Status=SUCCESS&ApprovalRefNo=$ref"))
    }

    @Test
    fun w10_w7_w8_minBalanceFaqAddMoneyAndPaymentMode() {
        // the KYC reviewer has verified the user, so the home tab shows the YES wallet card
        WalletRoutes(driver.backend).verifyKyc(1)
        // a UPI app is installed: the system's chooser resolves
        val upiApp = ComponentName("com.example.upi", "com.example.upi.PayActivity")
        shadowOf(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>().packageManager).apply {
            addActivityIfNotPresent(upiApp)
            // Implicit starts resolve only against filters with CATEGORY_DEFAULT, so the filter
            // needs it.
            addIntentFilterForActivity(upiApp, IntentFilter(Intent.ACTION_CHOOSER).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        val landing = driver.loginAsSeededUser()
        // "Know more" only appears on the YES card, which is shown after the KYC verification
        // above.
        driver.runUntil { Screen.find(it, "Account balance") != null && Screen.find(it, "Know more") != null }
        driver.screenshot(File("target/screenshots/w10_home_yes_wallet.png"))

        // W10: the card's FAQ row opens the minimum balance FAQ with the wallet's MAB
        Screen.tap(landing, "Know more")
        val faq = driver.runUntil { it is DashboardActivity && Screen.find(it, "What is the minimum account balance (MAB)?") != null }
        driver.screenshot(File("target/screenshots/w10_min_balance_faq.png"))
        assertTrue(Screen.texts(faq).toString(), Screen.texts(faq).containsAll(listOf("Minimum account balance", "₹ 1000")))

        // W7: add money: the YES wallet's balance, the bank and UPI details, shared as text
        Screen.tap(faq, "Add money")
        // The wallet's UPI address appears only on the add-money page, which tells it apart from
        // the FAQ.
        val load = driver.runUntil { it is DashboardActivity && it !== faq && Screen.find(it, "fleetwallet@upi") != null }
        driver.screenshot(File("target/screenshots/w7_load_money.png"))
        assertTrue(Screen.texts(load).toString(), Screen.texts(load).containsAll(listOf("Fleet Wallet", "001122334455", "Example Bank", "EXMP0001234")))
        load.findViewById<android.view.View>(R.id.share_iv).performClick()
        // Sharing is also wrapped in a chooser, and the shared text is the inner intent's
        // EXTRA_TEXT.
        val share = takeStarted(load)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.let { it.contains("001122334455") && it.contains("fleetwallet@upi") })
        // the amount is checked before any payment: blank, a lone decimal point, then zero
        amount(load, "₹")
        // A bare "₹" counts as blank.
        assertEquals("Amount cannot be blank", load.findViewById<TextView>(R.id.enter_amount_layout).error.toString())
        amount(load, "₹.")
        // A lone "." is not blank, so it gets the range error instead.
        assertEquals(load.getString(R.string.amount_not_between_1_and_lakh), load.findViewById<TextView>(R.id.enter_amount_layout).error.toString())
        amount(load, "₹0")
        // Zero also gets the range error, since the allowed range starts at 1.
        assertEquals(load.getString(R.string.amount_not_between_1_and_lakh), load.findViewById<TextView>(R.id.enter_amount_layout).error.toString())

        // W8: the payment modes for the amount; UPI asks the phone's UPI app to pay the wallet's UPI address
        payByUpi(load, "500", "UPI500")

        // W9: the payment's status is checked at the gateway: pending, then failed; the passbook shows it as not done
        val failed = driver.runUntil(30) { Screen.find(it, "Payment failed") != null }
        driver.screenshot(File("target/screenshots/w9_payment_failed.png"))
        // The screen shows the amount as a double, so 500 appears as "₹500.0".
        assertTrue(Screen.texts(failed).toString(), Screen.texts(failed).containsAll(listOf("Your payment of ₹500.0 did not go through", "Transaction id: UPI500")))
        // The baseline is taken after the failed payment, so only the later payment is measured.
        val balance = yesWallet()["balance"].asDouble
        // a payment that the gateway reports paid shows as done and credits the wallet
        Screen.tap(failed, "Add money")
        val again = driver.runUntil { it is DashboardActivity && it !== failed && Screen.find(it, "fleetwallet@upi") != null }
        payByUpi(again, "600", "UPI600")
        // Waits until the backend has recorded UPI600 before marking it paid. `?.` and `== true`
        // cover pg_payments not existing yet.
        driver.runUntil(10) { synchronized(driver.backend) { driver.backend.state.getAsJsonArray("pg_payments")?.any { it.asJsonObject["id"].asString == "UPI600" } == true } }
        WalletRoutes(driver.backend).markPaid("UPI600")
        val paid = driver.runUntil(30) { Screen.find(it, "Payment successful") != null }
        driver.screenshot(File("target/screenshots/w9_payment_success.png"))
        assertTrue(Screen.texts(paid).toString(), Screen.texts(paid).containsAll(listOf("₹600.0 added to your wallet", "Transaction id: UPI600")))
        // A delta of 0.0 demands exact equality; the baseline plus 600 must match the new balance.
        assertEquals(balance + 600, yesWallet()["balance"].asDouble, 0.0)

        // W8 by the gateway's page: the page returns to the app's link, which shows the payment in the passbook with its
        // amount; the gateway has it unpaid, so it is processing
        Screen.tap(paid, "Add money")
        val third = driver.runUntil { it is DashboardActivity && it !== paid && Screen.find(it, "fleetwallet@upi") != null }
        amount(third, "₹700")
        val mode = driver.runUntil { it is DashboardActivity && it !== third && Screen.find(it, "Net banking / card") != null }
        Screen.tap(mode, "Net banking / card")
        Screen.tap(mode, "Pay")
        val web = driver.runUntil { it is WebViewActivity }
        // The payment id is the last path segment of the page URL; for example, ".../x/abc" gives
        // "abc".
        val id = web.intent.getStringExtra("url")!!.substringAfterLast('/')
        Screen.leavePaymentPage(web)
        // `it !== mode` skips the mode screen, which may still be current when the page returns.
        val processing = driver.runUntil(60) { it is DashboardActivity && it !== mode && Screen.find(it, "Payment processing") != null }
        driver.screenshot(File("target/screenshots/w9_payment_page_return.png"))
        assertTrue(Screen.texts(processing).toString(), Screen.texts(processing).containsAll(listOf(
            "Your payment of ₹700.0 is taking longer than usual", "Transaction id: $id")))
        // Returning to the app's link must also finish the web page.
        assertTrue(web.isFinishing)
        // Status 0 is the unpaid state at the gateway, which matches the processing screen.
        assertEquals(0, payment(id)["status"].asInt)
    }

    /**
     * Reads under the backend's lock, as the app's calls can change the state meanwhile. first
     * throws if the id is absent.
     */
    private fun payment(id: String) = synchronized(driver.backend) {
        driver.backend.state.getAsJsonArray("pg_payments").map { it.asJsonObject }.first { it["id"].asString == id }
    }

    private fun yesWallet() = synchronized(driver.backend) {
        // The YES wallet is the wallet with type "2", the same number the passbook deeplink used.
        driver.backend.state.getAsJsonArray("wallets").map { it.asJsonObject }.first { it["type"].asString == "2" }
    }
}
