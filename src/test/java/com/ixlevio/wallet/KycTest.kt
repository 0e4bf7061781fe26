package com.ixlevio.wallet

import android.widget.EditText
import android.widget.Spinner
import app.deeplink.DeeplinkLauncher
import com.ixlevio.R
import com.ixlevio.start.AppDriver
import com.ixlevio.taltazo.kycFlow.KYCActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/** W12: the kyc_form link opens the pending user's KYC form; a form without its ID images is refused before sending. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KycTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    @Test
    fun w12_kycFormFromLink_missingImagesRefused() {
        val landing = driver.loginAsSeededUser()
        DeeplinkLauncher(landing).openLink("https://" + landing.getString(R.string.ixlevio_deeplink_host) + "/kyc?screen=kyc_form")
        val kyc = driver.runUntil(30) { it is KYCActivity }
        driver.runUntilSettled(10, 2)
        driver.screenshot(File("target/screenshots/w12_kyc_form.png"))
        mapOf(R.id.kyc_first_name_text to "Ravi", R.id.kyc_last_name_text to "Kumar", R.id.kyc_pan_number_text to "ABCDE1234F",
            R.id.kyc_email_id_text to "ravi@fleetapp.example", R.id.kyc_adhaar_number_text to "4321", R.id.kyc_address_line1_text to "12 MG Road",
            R.id.kyc_address_line2_text to "Shanthala Nagar", R.id.kyc_pin_code_text to "560001", R.id.kyc_city_text to "Bengaluru")
            .forEach { (id, text) -> kyc.findViewById<EditText>(id).setText(text) }
        kyc.findViewById<Spinner>(R.id.kyc_spinner_states).setSelection(1)
        kyc.findViewById<android.view.View>(R.id.kyc_checkbox).performClick()
        kyc.findViewById<android.view.View>(R.id.kyc_submit).performClick()
        driver.runUntil(5) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Upload your PAN card image", ShadowToast.getTextOfLatestToast())
        assertEquals(0, driver.backend.state.getAsJsonArray("kyc_records").size())
    }
}
