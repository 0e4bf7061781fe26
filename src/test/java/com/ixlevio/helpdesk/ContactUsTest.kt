/*
 * Drives the login screen through the app's launch intent and checks the intents its contact
 * widgets start: first the call and email rows under the login form, then the Contact us dialog's
 * phone and email rows and its close icon. A mail-compose activity is registered on Robolectric's
 * package manager before launch, so a mailto send intent has an activity to resolve to. After each
 * click the next started activity is read from the login's shadow, so each assert sees the intent
 * that click produced. The row texts are checked against their string templates, which ties what a
 * row shows to what it dials or mails.
 */
package com.ixlevio.helpdesk

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.telephony.PhoneNumberUtils
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.ixlevio.R
import com.ixlevio.start.AppDriver
import com.ixlevio.user.login.SubLoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** H4 contact us: the login screen's contact rows and its Contact us dialog build the call and email intents to the support contact. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ContactUsTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    @Test
    fun contactRowsBuildCallAndEmailIntents() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // a mail app is installed on this device
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName("org.example.mail", "org.example.mail.Compose"))
        // The filter matches ACTION_SENDTO with the mailto scheme and the default category, the
        // same shape as the email row's intent asserted below.
        shadowOf(context.packageManager).addIntentFilterForActivity(ComponentName("org.example.mail", "org.example.mail.Compose"),
            IntentFilter(Intent.ACTION_SENDTO).apply { addDataScheme("mailto"); addCategory(Intent.CATEGORY_DEFAULT) })
        driver = AppDriver()
        driver.launch(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
        // The predicate is given each activity, and the one that matches is returned. Waiting for
        // the country code field means the login layout has been inflated, not just that the
        // activity has started.
        val login = driver.runUntil { it is SubLoginActivity && it.findViewById<TextView?>(R.id.country_code) != null }
        driver.runUntilSettled(10, 2)
        driver.screenshot(File("target/screenshots/contact-us-login.png"))
        // Only the TextViews under the contact-info container are candidate rows.
        val rows = driver.views(login.findViewById(R.id.layout_contact_info)).filterIsInstance<TextView>()

        // the call row dials the number it shows
        val call = rows.first { it.text.startsWith(login.getString(R.string.call_us_at_number, "")) }
        // Formatting the template with an empty argument leaves only its fixed text. The row whose
        // text starts with that text is the call row, whatever number it shows.
        call.performClick()
        val dial = shadowOf(login).nextStartedActivity
        // Also takes the for-result record of the same start, if there is one, so later reads are
        // not handed this click's start.
        shadowOf(login).nextStartedActivityForResult
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel", dial.data!!.scheme)
        assertTrue(dial.data!!.schemeSpecificPart.isNotBlank())
        // Filling the template with the dialled number must give exactly the row's text, so the
        // row shows the same number it dials.
        assertEquals(login.getString(R.string.call_us_at_number, dial.data!!.schemeSpecificPart), call.text.toString())

        // the email row writes an enquiry to the address it shows
        val email = rows.first { it.text.startsWith(login.getString(R.string.email_us, "")) }
        email.performClick()
        val mail = shadowOf(login).nextStartedActivity
        shadowOf(login).nextStartedActivityForResult
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        assertEquals("Enquiry", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        // single() fails the test unless exactly one recipient is set.
        val to = mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single()
        assertTrue(to.contains("@"))
        assertEquals(login.getString(R.string.email_us, to), email.text.toString())

        // the login's Contact us button: a dialog with the support number and address, which it dials and mails
        val number = login.getString(R.string.support_phone_number)
        val address = login.getString(R.string.support_email)
        driver.clickText(login.getString(R.string.contact_us))
        // The dialog has its own window, so views are gathered from every root. isShown skips
        // views with the same id that are not on screen.
        val row = { id: Int -> driver.roots().flatMap(driver::views).filterIsInstance<TextView>().firstOrNull { it.id == id && it.isShown } }
        // normalizeNumber drops separators such as spaces and dashes, so a formatted display still
        // compares equal to the plain support number resource.
        driver.runUntil(60) { row(R.id.phone_number_tv)?.text?.toString()?.let(PhoneNumberUtils::normalizeNumber) == number && row(R.id.email_tv)?.text?.toString() == address }
        driver.assertNoOverlap()
        val phone = row(R.id.phone_number_tv)!!
        val email2 = row(R.id.email_tv)!!
        assertEquals(number, PhoneNumberUtils.normalizeNumber(phone.text.toString()))
        assertEquals(address, email2.text.toString())
        phone.performClick()
        val dialSupport = shadowOf(login).nextStartedActivity
        shadowOf(login).nextStartedActivityForResult
        assertEquals(Intent.ACTION_DIAL, dialSupport.action)
        assertEquals("tel", dialSupport.data!!.scheme)
        assertEquals(number, PhoneNumberUtils.normalizeNumber(dialSupport.data!!.schemeSpecificPart))
        email2.performClick()
        val chooser = shadowOf(login).nextStartedActivity
        shadowOf(login).nextStartedActivityForResult
        // The dialog's email row starts a chooser. The mailto intent sits inside it as
        // EXTRA_INTENT, and its data must be mailto followed by the support address.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("mailto:$address", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.dataString)
        // its close icon (shown, with a size to tap) closes it
        driver.roots().flatMap(driver::views).first { it.id == R.id.close_dialog_iv && it.isShown && it.width > 0 && it.height > 0 }.performClick()
        // The close icon is required to have a nonzero width and height, since an icon never laid
        // out could not be tapped by a user. The contact dialog is the latest one shown, so its
        // showing flag tells whether the close icon dismissed it.
        assertTrue(!org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing)
    }
}
