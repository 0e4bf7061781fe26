/*
 * Drives the app through the wallet passbooks and checks both the screens and what reaches the
 * backend and the system. Each step taps through the UI, and then `driver.runUntil` waits with a
 * predicate and returns the activity that satisfies it. That activity becomes the screen for the
 * next taps. The download step replays the service start that Robolectric recorded, then reads the
 * PDF handed to the shadow DownloadManager. The email step finishes by inspecting the
 * `passbook_mails` array in the backend's state.
 */
package com.ixlevio.wallet

import android.app.Activity
import android.app.DownloadManager
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import app.deeplink.DeeplinkLauncher
import com.ixlevio.R
import com.ixlevio.dashboard.activity.DashboardActivity
import com.ixlevio.start.AppDriver
import com.ixlevio.wallet.PassbookDownloadService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.URL

/** The wallet passbooks (W6): from the home tab's wallet card and from the wallet_passbook deeplink; filters, download, email. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WalletPassbookTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own driver, and
     * tearDown stops it.
     */
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    /**
     * Uses the last dialog the screen lists, which is the one the latest tap opened. It throws if
     * no dialog is shown or the entry has no dialog.
     */
    private fun submit(activity: Activity) =
        Screen.dialogs(activity).last().dialog!!.findViewById<android.view.View>(R.id.submitButton).performClick()

    @Test
    fun w6_walletPassbookFromHomeAndDeeplink_filterDownloadEmail() {
        // The landing activity is kept so the test can wait for it to become current again after
        // the passbook is finished.
        val landing = driver.loginAsSeededUser()
        // the home tab's prepaid wallet card: its passbook row opens the prepaid wallet's passbook
        driver.runUntil { Screen.find(it, "Prepaid wallet") != null && Screen.find(it, "Add money") != null }
        Screen.tap(landing, "Add money")
        // The DashboardActivity check plus "Card load" keep the home screen itself from matching.
        val prepaid = driver.runUntil { it is DashboardActivity && Screen.find(it, "Card load") != null }
        driver.screenshot(File("target/screenshots/w6_prepaid_passbook.png"))
        assertTrue(Screen.texts(prepaid).containsAll(listOf("Card load", "Money added", "Card ending 2345")))
        // Finishing the passbook and waiting for landing returns the app to the home screen, which
        // then launches the deeplink.
        prepaid.finish()
        driver.runUntil { it === landing }

        // the wallet_passbook deeplink opens the YES wallet's passbook with its totals
        DeeplinkLauncher(landing).openLink("https://" + landing.getString(R.string.ixlevio_deeplink_host) + "/yes_wallet?wallet_passbook=2")
        val yes = driver.runUntil { it is DashboardActivity && Screen.find(it, "Electronic City Toll") != null }
        driver.screenshot(File("target/screenshots/w6_yes_wallet_passbook.png"))
        val texts = Screen.texts(yes)
        // Passing the whole text list as the message makes a failure show everything that was on
        // screen.
        assertTrue(texts.toString(), texts.containsAll(listOf("Money added", "Attibele Toll Plaza")))
        // Substring checks let the totals match however the screen formats them, for example with
        // a currency symbol in front.
        assertTrue(texts.toString(), texts.any { it.contains("1,325") } && texts.any { it.contains("125") })

        // filter: debits only
        Screen.tap(yes, "Filter")
        // Debit is only tapped once the filter choices are on screen.
        driver.runUntil { Screen.find(it, "Debit") != null }
        Screen.tap(yes, "Debit")
        driver.screenshot(File("target/screenshots/w6_passbook_filter.png"))
        Screen.tap(yes, "Apply")
        // Both conditions are needed: a credit has gone and a debit remains. An empty list shown
        // while reloading therefore does not count as filtered.
        driver.runUntil { Screen.find(it, "Money added") == null && Screen.find(it, "Attibele Toll Plaza") != null }
        assertFalse(Screen.texts(yes).contains("Money added"))
        // The filter count shows 1 for the single Debit choice.
        assertEquals("1", yes.findViewById<android.widget.TextView>(R.id.filters_count_tv).text.toString())

        // download: the report asked with the filter; the service hands the stand-in's PDF to the download manager
        Screen.tap(yes, "Download")
        driver.runUntil { Screen.dialogs(it).isNotEmpty() }
        driver.screenshot(File("target/screenshots/w6_passbook_download.png"))
        submit(yes)
        // Robolectric's ShadowApplication records started services instead of running them.
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        // Peeking does not consume the record, so nextStartedService below still returns the same
        // intent.
        driver.runUntil { app.peekNextStartedService() != null }
        // Builds the service from the recorded intent and runs onCreate, then onStartCommand with
        // flags 0 and startId 1.
        val service = Robolectric.buildService(PassbookDownloadService::class.java, app.nextStartedService).create().startCommand(0, 1)
        val downloads = shadowOf(yes.getSystemService(DownloadManager::class.java))
        driver.runUntil(15) { downloads.requestCount > 0 }
        // The test does not know which id the download manager assigned, so it tries ids 0 to 5
        // and takes the first request found. firstNotNullOf throws if none exists.
        val request = shadowOf((0L..5L).firstNotNullOf { downloads.getRequest(it) })
        assertEquals("application/pdf", request.mimeType)
        assertTrue(request.title.toString().startsWith("passbook_report_"))
        // ISO-8859-1 maps every byte to one character, so the binary PDF survives the text checks.
        val file = URL(request.uri.toString()).readBytes().toString(Charsets.ISO_8859_1)
        // The file must honour the Debit filter: the toll payment is present and the credit is
        // absent.
        assertTrue(file.startsWith("%PDF") && file.contains("Toll payment") && !file.contains("Money added"))
        // the service stopped itself once the file was handed over; the system then destroys it
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        service.destroy()

        // email: a wrong address is refused in the dialog; a right one is sent
        Screen.tap(yes, "Download")
        driver.runUntil { Screen.dialogs(it).isNotEmpty() }
        Screen.tap(yes, "Email")
        // The email field is looked up after tapping Email, in the dialog that is now last.
        val email = Screen.dialogs(yes).last().dialog!!.findViewById<EditText>(R.id.email_input)
        email.setText("not-an-email")
        submit(yes)
        driver.runUntil(3) { Screen.find(it, "Invalid email") != null }
        // isShown also requires every ancestor to be visible, so the error must really be
        // displayed.
        assertTrue(Screen.find(yes, "Invalid email")!!.isShown)
        email.setText("ops@fleetapp.example")
        submit(yes)
        // Exactly one mail shows that the invalid address never reached the backend.
        driver.runUntil { driver.backend.state.getAsJsonArray("passbook_mails").size() == 1 }
        assertEquals("ops@fleetapp.example", driver.backend.state.getAsJsonArray("passbook_mails")[0].asJsonObject["email"].asString)
    }
}
