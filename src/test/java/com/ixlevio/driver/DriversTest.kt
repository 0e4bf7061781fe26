package com.ixlevio.driver

import com.ixlevio.R
import com.ixlevio.helpdesk.SecondaryTabsTest.Companion.openFromMoreTab
import com.ixlevio.helpdesk.SecondaryTabsTest.Companion.texts
import com.ixlevio.start.AppDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Drivers (DR1) from the landing's More tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DriversTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    private fun drivers() = driver.backend.state.getAsJsonArray("drivers").map { it.asJsonObject["name"].asString }

    @Test
    fun driversListed() {
        // DR1: the user's drivers with their number and vehicle
        driver = AppDriver()
        val landing = driver.loginAsSeededUser()
        openFromMoreTab(driver, landing, "manage_driver_tab")
        driver.runUntil { texts(it).contains("Ravi Kumar") }
        driver.screenshot(File("target/screenshots/drivers-list.png"))
        assertTrue(driver.describe(), texts(landing).containsAll(listOf("Ravi Kumar", "9812345670")))
    }
}
