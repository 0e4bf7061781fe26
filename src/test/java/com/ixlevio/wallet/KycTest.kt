/*
 * Runs the KYC form from start to finish. The form is opened by deep link and submitted once
 * without images to get the refusal. It is then given three camera photos and submitted again, so
 * that one record lands in the backend's kyc_records. Photos are simulated: each add tile's camera
 * intent is intercepted, a small JPEG is written where the intent's output URI points, and
 * RESULT_OK is delivered back. Between steps, driver.assertNoOverlap checks the layout of the
 * sample sheet, the full-screen preview and the status dialog.
 */
package com.ixlevio.wallet

import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import app.deeplink.DeeplinkLauncher
import androidx.fragment.app.FragmentActivity
import com.ixlevio.R
import com.ixlevio.common.files.CacheFileProvider
import com.ixlevio.start.AppDriver
import com.ixlevio.taltazo.kycFlow.KYCActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * W12: the kyc_form link opens the pending user's KYC form; a form without its ID images is refused before sending;
 * each ID image is then taken with the camera and shown in its place, and the form with its images reaches the
 * stand-in, where the KYC is in review. The PAN sample's sheet, a taken image's full-screen preview and, from the link
 * again, the in-review status dialog each show their views apart.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KycTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    @Test
    fun w12_kycFormFromLink_missingImagesRefused_imagesUploaded() {
        val landing = driver.loginAsSeededUser()
        // The link's host comes from a string resource, with the path kyc and the query
        // screen=kyc_form.
        DeeplinkLauncher(landing).openLink("https://" + landing.getString(R.string.ixlevio_deeplink_host) + "/kyc?screen=kyc_form")
        val kyc = driver.runUntil(30) { it is KYCActivity }
        driver.runUntilSettled(10, 2)
        driver.screenshot(File("target/screenshots/w12_kyc_form.png"))
        // the PAN sample opens in a sheet: its heading, the close at its top end, the sample below
        kyc.findViewById<View>(R.id.pan_sample_image_text_link).performClick()
        driver.runUntil(5) { Screen.find(it, kyc.getString(R.string.pan_front_sample_heading)) != null }
        shadowOf(kyc.mainLooper).idleFor(Duration.ofMillis(600)) // the sheet expands itself after 500 ms
        // The check runs only after the expand, so it tests the expanded sheet's layout.
        driver.assertNoOverlap()
        // The close button is searched across all of the driver's roots rather than the activity's
        // window alone.
        driver.roots().flatMap(driver::views).first { it.id == R.id.sample_dialog_close }.performClick()
        mapOf(R.id.kyc_first_name_text to "Ravi", R.id.kyc_last_name_text to "Kumar", R.id.kyc_pan_number_text to "ABCDE1234F",
            R.id.kyc_email_id_text to "ravi@fleetapp.example", R.id.kyc_adhaar_number_text to "4321", R.id.kyc_address_line1_text to "12 MG Road",
            R.id.kyc_address_line2_text to "Shanthala Nagar", R.id.kyc_pin_code_text to "560001", R.id.kyc_city_text to "Bengaluru")
            .forEach { (id, text) -> kyc.findViewById<EditText>(id).setText(text) }
        // Selection 1, not 0, picks an entry past the spinner's first one.
        kyc.findViewById<Spinner>(R.id.kyc_spinner_states).setSelection(1)
        kyc.findViewById<android.view.View>(R.id.kyc_checkbox).performClick()
        kyc.findViewById<android.view.View>(R.id.kyc_submit).performClick()
        // The toast is waited for and then checked: the PAN image is the missing item reported,
        // and nothing was sent to the backend.
        driver.runUntil(5) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Upload your PAN card image", ShadowToast.getTextOfLatestToast())
        assertEquals(0, driver.backend.state.getAsJsonArray("kyc_records").size())

        // each ID image is taken with the camera into the app's file provider
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        // Camera permission is granted before any add tile is tapped.
        shadowOf(context).grantPermissions(android.Manifest.permission.CAMERA)
        // The provider's manifest entry is looked up by its authority, and the !! fails the test
        // if there is none; Robolectric then creates the provider with that entry's info.
        val provider = context.packageManager.resolveContentProvider("com.mtracker1.provider", PackageManager.GET_META_DATA)!!
        Robolectric.buildContentProvider(CacheFileProvider::class.java).create(provider)
        // The three selector fragments are found by tags read from string resources, one photo
        // each, in the order pan, aadhar front, aadhar back.
        listOf(R.string.pan_image_frag, R.string.aadhar_front_image_frag, R.string.aadhar_back_image_frag).forEach { tag ->
            val selector = (kyc as FragmentActivity).supportFragmentManager.findFragmentByTag(kyc.getString(tag))!!
            driver.runUntil(5) { selector.view?.findViewById<View>(R.id.add_button)?.isShown == true }
            selector.requireView().findViewById<View>(R.id.add_button).performClick()
            // the camera app is outside the app: its capture is answered here, before the driver would start it
            val camera = shadowOf(kyc).nextStartedActivityForResult.intent
            // The same start is also popped from the plain started-activities queue, so it is
            // consumed from both queues.
            shadowOf(kyc).nextStartedActivity
            val photo = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            // An 8×8 JPEG is written into cacheDir under the output URI's last path segment.
            File(kyc.cacheDir, photo.lastPathSegment!!).outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            // RESULT_OK is delivered with null data, because the photo exists only in the file,
            // not in the result intent.
            shadowOf(kyc).receiveResult(camera, Activity.RESULT_OK, null)
        }
        // each selector now shows its photo in place of its add tile
        driver.runUntil(5) { Screen.views(kyc.window.decorView).none { it.id == R.id.add_button } }
        driver.screenshot(File("target/screenshots/w12_kyc_images.png"))
        assertTrue(Screen.views(kyc.window.decorView).none { it.id == R.id.add_button })
        // a taken image opens full screen: the close at the top end, the image below it
        Screen.views(kyc.window.decorView).first { it.id == R.id.iv_thumb }.performClick()
        // Waits until the preview's image view has a drawable before checking the layout.
        driver.runUntil(10) { driver.roots().flatMap(driver::views).any { it.id == R.id.image_display_iv && (it as ImageView).drawable != null } }
        driver.assertNoOverlap()
        driver.roots().flatMap(driver::views).first { it.id == R.id.image_display_close_iv }.performClick()
        kyc.findViewById<View>(R.id.kyc_submit).performClick()
        // A successful submit ends the activity, and either finishing or destroyed counts.
        driver.runUntil(15) { kyc.isFinishing || kyc.isDestroyed }
        // single fails if the submit produced no record or more than one.
        val record = synchronized(driver.backend) { driver.backend.state.getAsJsonArray("kyc_records").single().asJsonObject }
        // the form and its three images reached the stand-in: the KYC is in review
        assertEquals(2, record["status"].asInt)
        assertEquals("ABCDE1234F", record["pan_number"].asString)
        // Only the presence of the three image URL keys is checked, not their values.
        assertTrue(record.toString(), listOf("pan_url", "aadhar_front_url", "aadhar_back_url").all { record.has(it) })
        // the link again: the KYC in review shows its status, the image over the heading over the description
        DeeplinkLauncher(driver.top).openLink("https://" + landing.getString(R.string.ixlevio_deeplink_host) + "/kyc?screen=kyc_form")
        val status = driver.runUntil(30) { Screen.find(it, landing.getString(R.string.kyc_under_process_desc)) != null }
        driver.assertNoOverlap()
        Screen.tap(status, "OK") // its OK closes it
        driver.runUntil(5) { Screen.find(it, landing.getString(R.string.kyc_under_process_desc)) == null }
        // After the wait, the status activity itself must no longer show the description.
        assertNull(Screen.find(status, landing.getString(R.string.kyc_under_process_desc)))
    }
}
