package com.ixlevio.taltazo

import com.ixlevio.start.AppDriver
import com.ixlevio.taltazo_new.activities.BuyTaltazoNewActivity
import com.ixlevio.wallet.Screen
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** T3: buy a taltazo from the cards tab's buy button: the vehicle classes with their prices. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BuyTaltazoTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    @Test
    fun t3_buyTaltazoVehicleClasses() {
        val landing = driver.loginAsSeededUser()
        landing.navigateToTabByKey("cards_tab")
        driver.runUntil { Screen.find(it, "Taltazo") != null }
        // the cards tab's list tabs: a tap selects the tab
        Screen.views(landing.window.decorView).filterIsInstance<com.google.android.material.tabs.TabLayout>()
            .flatMap { t -> (0 until t.tabCount).map { t.getTabAt(it)!! } }.first { it.text == "Taltazo" }.select()
        driver.runUntil(30) { Screen.find(it, "Buy taltazo") != null }
        Screen.tap(landing, "Buy taltazo")
        val buy = driver.runUntil(10) { it is BuyTaltazoNewActivity }
        driver.runUntil { Screen.find(it, "VC5 LCV") != null }
        driver.screenshot(File("target/screenshots/t3_buy_vehicle_class.png"))
        val texts = Screen.texts(buy)
        // both sections list their classes, each with its price
        assertTrue(texts.toString(), texts.containsAll(listOf("Buy taltazo for private vehicle", "VC4 Car / Jeep / Van", "Buy taltazo for commercial vehicle", "VC5 LCV")))
        assertTrue(texts.toString(), texts.any { it.contains("168") })
        val button = buy.findViewById<android.view.View>(com.ixlevio.R.id.button)
        assertFalse(button.isEnabled)
        // picking a class enables Continue
        Screen.tap(buy, "VC4 Car / Jeep / Van")
        driver.runUntil { button.isEnabled }
        assertTrue(button.isEnabled)
    }
}
