/*
 * Logs in as the default seeded user and covers three flows in one app run: requesting taltazos by
 * vehicle number, the apply form with a camera photo and address checks, and an installation
 * certificate that ends in a download. The camera is answered by hand through Robolectric's
 * started-activity queues. Backend rows confirm each submission. Toasts and field errors are
 * awaited by polling, and screenshots record each stage.
 */
package com.ixlevio.taltazo

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.ixlevio.R
import com.ixlevio.common.files.CacheFileProvider
import com.ixlevio.dashboard.activity.DashboardActivity
import com.ixlevio.detailpages.DetailPageActivity
import com.ixlevio.start.AppDriver
import com.ixlevio.wallet.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.time.Duration

/** T5 request taltazos for vehicles, T4 the older apply form, T7 the installation certificate, as the seeded owner. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RequestTaltazoTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    /**
     * Unlike the buy test, rows here are not filtered by user.
     */
    private fun rows(kind: String) = synchronized(driver.backend) { driver.backend.state.getAsJsonArray(kind).map { it.asJsonObject } }

    private fun field(root: Activity, hint: String): EditText =
        Screen.views(root.window.decorView).filterIsInstance<TextInputLayout>().first { it.hint?.toString() == hint }.editText!!

    /**
     * Polls for up to five seconds for the latest toast to match, then asserts, so a timeout
     * reports the toast actually seen. Only the latest toast counts: a matching toast that another
     * one replaced fails.
     */
    private fun toast(text: String) = driver.runUntil(5) { ShadowToast.getTextOfLatestToast() == text }
        .also { assertEquals(text, ShadowToast.getTextOfLatestToast()) }

    @Test
    fun t5_t4_t7_requestApplyAndCertificate() {
        val landing = driver.loginAsSeededUser()
        landing.navigateToTabByKey("cards_tab")
        val fab = landing.findViewById<View>(R.id.cv_request_taltazo)
        driver.runUntil { fab.isShown }
        fab.performClick()

        // T5: vehicle numbers are added as chips (a short one is refused) and requested together
        val request = driver.runUntil { it is DashboardActivity && Screen.find(it, "Done") != null }
        val number = request.findViewById<TextView>(R.id.vehicle_number)
        // "KA09" is refused; the two full numbers are then added as separate chips.
        number.text = "KA09"
        Screen.tap(request, "Add")
        toast("Please enter valid vehicle number")
        number.text = "KA09ZZ1234"
        Screen.tap(request, "Add")
        number.text = "KA09ZZ5678"
        Screen.tap(request, "Add")
        driver.screenshot(File("target/screenshots/t5_request.png"))
        Screen.tap(request, "Done")
        // The it !== request check requires a new dashboard instance that shows both numbers.
        val added = driver.runUntil(60) { it is DashboardActivity && it !== request && Screen.find(it, "KA09ZZ1234") != null && Screen.find(it, "KA09ZZ5678") != null }
        driver.screenshot(File("target/screenshots/t5_requested.png"))
        assertTrue(Screen.texts(added).toString(), Screen.find(added, "KA09ZZ5678") != null)
        // single throws unless each requested number has exactly one row.
        for (asked in listOf("KA09ZZ1234", "KA09ZZ5678")) assertEquals(1, rows("taltazos").single { it["vehicle_number"].asString == asked }["status"].asInt)

        // T4: the requested taltazo's Apply opens the form; a missing vehicle number or address is refused
        Screen.tap(added, "Apply")
        // The form is identified by its intent extra, so the earlier dashboard screens cannot
        // satisfy the wait.
        val form = driver.runUntil { it is DashboardActivity && it.intent.hasExtra("apply_taltazo_fragment") && Screen.find(it, "Submit") != null }
        driver.screenshot(File("target/screenshots/t4_apply_form.png"))
        // T4: an RC photo taken with the camera shows in the form's attachments, its row placed
        shadowOf(form.application).grantPermissions(Manifest.permission.CAMERA)
        // The app's file provider is created from its manifest entry, as in pickFile, before the
        // camera is used.
        Robolectric.buildContentProvider(CacheFileProvider::class.java)
            .create(form.packageManager.resolveContentProvider("com.mtracker1.provider", PackageManager.GET_META_DATA)!!)
        val attachments = form.findViewById<RecyclerView>(R.id.attachment_recycler)
        // the add-photo tile as a user sees it: the form on its own window, scrolled to the attachments (also after a photo)
        val tile = {
            form.window.decorView.requestLayout(); shadowOf(form.mainLooper).idleFor(Duration.ofMillis(50))
            attachments.requestRectangleOnScreen(Rect(0, 0, attachments.width, attachments.height), true); shadowOf(form.mainLooper).idle()
            attachments.findViewHolderForAdapterPosition(attachments.adapter!!.itemCount - 1)?.itemView?.takeIf { it.getGlobalVisibleRect(Rect()) }
        }
        // The add tile is the list's last item. tile() lays out again, scrolls the list onto the
        // screen and returns the tile only if part of it is visible, so the !! fails when it
        // cannot be seen.
        tile()!!.performClick()
        // The chooser's camera choice is searched across every root, including a showing dialog's
        // window.
        driver.runUntil(5) { driver.roots().flatMap(driver::views).any { it.id == R.id.camera_ll && it.isShown } }
        driver.roots().flatMap(driver::views).first { it.id == R.id.camera_ll && it.isShown }.performClick()
        // the camera app is outside the app: its capture is answered here, before the driver would start it
        val camera = shadowOf(form).nextStartedActivityForResult.intent
        shadowOf(form).nextStartedActivity
        // The picture is written to the cache file named by the last path segment of the output
        // URI: a 96x64 dark grey JPEG.
        File(form.cacheDir, camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.lastPathSegment!!).outputStream()
            .use { Bitmap.createBitmap(96, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.DKGRAY) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // RESULT_OK is sent with no data intent, because the picture is already in the file named
        // by EXTRA_OUTPUT.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null)
        // The photo counts as shown once the first row's image view has a drawable.
        driver.runUntil(5) { attachments.getChildAt(0)?.findViewById<ImageView>(R.id.document_display_image)?.drawable != null }
        driver.screenshot(File("target/screenshots/t4_apply_photo.png"))
        // With the photo added, the add tile must still be visible at the end of the list.
        assertNotNull(tile())
        // No dialog is showing, so the overlap check runs on the form's own window.
        driver.assertNoOverlap()
        // its delete takes the photo off the list
        attachments.getChildAt(0).findViewById<View>(R.id.cancel_button).apply { assertTrue(getGlobalVisibleRect(Rect())) }.performClick()
        // Afterwards only the add tile remains.
        driver.runUntil(5) { attachments.adapter!!.itemCount == 1 }
        assertEquals(1, attachments.adapter!!.itemCount)
        // Submitting with an empty vehicle number must raise the number toast.
        Screen.tap(form, "Submit")
        toast("Please enter valid vehicle number")
        form.findViewById<TextView>(R.id.vehicle_number).text = "KA09ZZ1234"
        Screen.tap(form, "Submit")
        // Once the number is valid, the next refusal is the empty house number, shown as a field
        // error.
        driver.runUntil(60) { form.findViewById<TextInputLayout>(R.id.input_house_no).error?.toString() == "House number cannot be empty" }
        assertEquals("House number cannot be empty", form.findViewById<TextInputLayout>(R.id.input_house_no).error.toString())
        field(form, "House number").setText("4")
        field(form, "Address line 1").setText("Old Airport Road")
        field(form, "City").setText("Bengaluru")
        field(form, "State").setText("Karnataka")
        field(form, "Pincode").setText("560017")
        Screen.tap(form, "Submit")
        // Waits until a row for the number exists with status 3.
        driver.runUntil { rows("taltazo_applications").any { it["vehicle_number"].asString == "KA09ZZ1234" && it["status"].asInt == 3 } }
        val application = rows("taltazo_applications").single { it["vehicle_number"].asString == "KA09ZZ1234" }
        assertEquals("Old Airport Road", application["area"].asString)
        assertEquals("560017", application["pincode"].asString)
        // Both dashboard screens are finished, so step() tears them down and the landing comes
        // back on top.
        form.finish(); added.finish()
        driver.runUntil { it === landing }

        // T7: an active taltazo's certificate: its form holds the owner's details; a blank chassis is refused
        val tabs = Screen.views(landing.findViewById(R.id.fragment_container)).filterIsInstance<TabLayout>().first()
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "Taltazo" }.select()
        driver.runUntil { Screen.find(it, "607469-001-1001") != null }
        Screen.tap(landing, "607469-001-1001")
        val detail = driver.runUntil { it is DetailPageActivity && Screen.find(it, "Installation certificate") != null }
        Screen.tap(detail, "Installation certificate")
        val certificate = driver.runUntil { it is DashboardActivity && Screen.find(it, "Demo Fleet Owner") != null }
        driver.screenshot(File("target/screenshots/t7_certificate.png"))
        val chassis = certificate.findViewById<EditText>(R.id.tvChassisNumber)
        // The chassis is cleared so Generate is tried with a blank value first.
        chassis.setText("")
        Screen.tap(certificate, "Generate")
        toast("Chassis cannot be empty")
        chassis.setText("MA1CH4551S")
        Screen.tap(certificate, "Generate")
        // generated from the form, then handed to the download manager as the image the stand-in makes
        val downloads = shadowOf(detail.getSystemService(DownloadManager::class.java))
        // Waits until a download has been queued and the certificate screen is finishing.
        driver.runUntil { downloads.requestCount > 0 && certificate.isFinishing }
        assertEquals("MA1CH4551S", rows("taltazo_certificates").single()["chassis_number"].asString)
        // Request ids 0 to 5 are tried and the first one present is used; firstNotNullOf throws if
        // none exists.
        val download = shadowOf((0L..5L).firstNotNullOf { downloads.getRequest(it) })
        assertEquals("image/*", download.mimeType)
        // The download's URI is fetched directly by the test.
        val png = URL(download.uri.toString()).readBytes()
        // Bytes 1 and 2 of a PNG file are the letters P and N of its signature, and a body of 100
        // bytes or fewer fails.
        assertTrue(png.size > 100 && png[1] == 'P'.code.toByte() && png[2] == 'N'.code.toByte())
    }
}
