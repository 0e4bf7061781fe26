package com.ixlevio.taltazo

import android.app.Activity
import android.widget.EditText
import app.deeplink.DeeplinkLauncher
import com.google.android.material.tabs.TabLayout
import com.ixlevio.R
import com.ixlevio.dashboard.activity.DashboardActivity
import com.ixlevio.detailpages.DetailPageActivity
import com.ixlevio.start.AppDriver
import com.ixlevio.wallet.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Taltazo jobs reached from the cards tab's taltazo list (T6, T8), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TaltazoTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    private fun openTaltazoList(): Activity {
        val landing = driver.loginAsSeededUser()
        landing.navigateToTabByKey("cards_tab")
        driver.runUntil { Screen.texts(it).contains("₹ 1,500") }
        val tabs = Screen.views(landing.findViewById(R.id.fragment_container)).filterIsInstance<TabLayout>().first()
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "Taltazo" }.select()
        return driver.runUntil { Screen.find(it, "607469-001-1002") != null }
    }

    private fun tag(id: String) = synchronized(driver.backend) {
        driver.backend.state.getAsJsonArray("taltazos").map { it.asJsonObject }.first { it["id"].asString == id }
    }

    private fun limits(tag: String = "1001") = synchronized(driver.backend) {
        driver.backend.state.getAsJsonArray("taltazo_limits").map { it.asJsonObject }.filter { it["taltazo_id"].asString == tag }
    }

    /**
     * T6: a dispatched taltazo's "Confirm receipt" asks to confirm it on its vehicle; the stand-in makes it active.
     * T8 after it: create, deactivate, the blocked dialog of a blocked tag, and reapply once breached (one method: the
     * app's singletons outlive a test method).
     */
    @Test
    fun t6_t8_confirmReceiptThenCreateLimit() {
        val landing = openTaltazoList()
        Screen.tap(landing, "Confirm receipt")
        driver.runUntil { Screen.find(it, "KA02CD5678", exact = false) != null && Screen.dialogs(it).isNotEmpty() }
        driver.screenshot(File("target/screenshots/t6_confirm_dialog.png"))
        Screen.tap(landing, "Confirm")
        driver.runUntil { tag("1002")["status"].asInt == 11 && Screen.dialogs(it).isEmpty() }
        assertEquals(11, tag("1002")["status"].asInt)

        // T8: from the active taltazo's detail, a new spending limit is created and saved; an empty or zero amount is refused
        Screen.tap(landing, "607469-001-1001")
        val detail = driver.runUntil { it is DetailPageActivity && Screen.find(it, "Create new limit") != null }
        // T2: the detail shows the tag's balance, not its last toll's amount
        driver.runUntil(5) { Screen.texts(it).contains("₹ 750") }
        assertTrue(Screen.texts(detail).toString(), Screen.texts(detail).contains("₹ 750"))
        Screen.tap(detail, "Create new limit")
        val create = driver.runUntil { it is DashboardActivity && it.findViewById<EditText?>(R.id.limitAmountTv) != null }
        driver.screenshot(File("target/screenshots/t8_create_limit.png"))
        val amount = create.findViewById<EditText>(R.id.limitAmountTv)
        val name = create.findViewById<EditText>(R.id.limitNameTv)
        // empty amount: the form refuses it
        name.setText("Monthly tolls")
        create.findViewById<android.view.View>(R.id.applyLimitButton).performClick()
        driver.runUntil(60) { ShadowToast.getTextOfLatestToast() == create.getString(R.string.amount_is_not_valid) }
        assertEquals(create.getString(R.string.amount_is_not_valid), ShadowToast.getTextOfLatestToast())
        // zero: the stand-in refuses it and nothing is saved
        amount.setText("0")
        create.findViewById<android.view.View>(R.id.applyLimitButton).performClick()
        driver.runUntil(5) { ShadowToast.getTextOfLatestToast()?.contains("above zero") == true }
        assertTrue(limits().isEmpty())
        amount.setText("1500")
        create.findViewById<android.view.View>(R.id.applyLimitButton).performClick()
        driver.runUntil { create.isFinishing }
        assertEquals(1500.0, limits().single()["amount"].asDouble, 0.0)
        assertEquals("Monthly tolls", limits().single()["limit_name"].asString)

        // T8: the detail's limit button now opens the active limit, which is deactivated
        driver.runUntil { it === detail && Screen.find(it, "Active limit") != null }
        Screen.tap(detail, "Active limit")
        val active = driver.runUntil { it is DashboardActivity && Screen.find(it, "Monthly tolls") != null }
        driver.screenshot(File("target/screenshots/t8_active_limit.png"))
        assertNull(Screen.find(active, "Reapply limit"))
        Screen.tap(active, "Deactivate limit")
        driver.runUntil { Screen.dialogs(it).isNotEmpty() }
        Screen.tap(active, "Deactivate limit") // the dialog's button
        driver.runUntil { active.isFinishing }
        assertTrue(limits().isEmpty())
        driver.runUntil { it === detail && Screen.find(it, "Create new limit") != null }
        // T8 on a tag the user blocked: no limit is set, the blocked dialog (its title over its message) says why
        Screen.tap(detail, "Block taltazo")
        driver.runUntil { Screen.find(it, "Confirm") != null }
        Screen.tap(detail, "Confirm")
        driver.runUntil { Screen.find(it, "Unblock taltazo") != null }
        Screen.tap(detail, "Create new limit")
        driver.runUntil { Screen.find(it, detail.getString(R.string.unblock_to_set_limit)) != null }
        driver.assertNoOverlap()
        Screen.tap(detail, "OK") // its OK closes it
        driver.runUntil(5) { Screen.find(it, detail.getString(R.string.unblock_to_set_limit)) == null }
        assertNull(Screen.find(detail, detail.getString(R.string.unblock_to_set_limit)))

        // T8: the taltazo confirmed above passes a toll beyond its weekly limit: the limit reads breached and is reapplied
        synchronized(driver.backend) {
            driver.backend.state.getAsJsonArray("taltazo_tolls").add(com.google.gson.JsonObject().apply {
                addProperty("taltazo_id", "1002"); addProperty("value_point_1", "Hoskote Toll Plaza"); addProperty("value_point_2", "KA02CD5678")
                addProperty("value_point_3", "Toll"); addProperty("transaction_amount", 95.0); addProperty("transaction_ts", System.currentTimeMillis())
            })
        }
        val setAt = limits("1002").single()["set_at"].asLong
        DeeplinkLauncher(detail).openLink("https://app.fleetapp.example/taltazo/1002")
        val detail2 = driver.runUntil { it is DetailPageActivity && it !== detail && Screen.find(it, "Breached limit") != null }
        Screen.tap(detail2, "Breached limit")
        val breached = driver.runUntil { it is DashboardActivity && Screen.find(it, "Reapply limit") != null }
        driver.screenshot(File("target/screenshots/t8_breached_limit.png"))
        assertTrue(Screen.texts(breached).contains("Weekly tolls"))
        Screen.tap(breached, "Reapply limit")
        driver.runUntil { breached.isFinishing }
        assertEquals("Limit reapplied", ShadowToast.getTextOfLatestToast())
        assertTrue(limits("1002").single()["set_at"].asLong > setAt)
        assertEquals(50.0, limits("1002").single()["amount"].asDouble, 0.0)
        driver.runUntil { it === detail2 && Screen.find(it, "Active limit") != null }
    }
}
