package com.ixlevio.maintenance

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.ixlevio.R
import com.ixlevio.start.AppDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Service schedules (M4), reached from the maintenance tab as a user reaches them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ServiceScheduleTest {
    private val driver = AppDriver()

    @After fun stop() = driver.stop()

    private fun string(id: Int) = ApplicationProvider.getApplicationContext<Context>().getString(id)

    /**
     * M4: with a vehicle's subscription expired, the maintenance tab's banner leads to the schedules list,
     * which shows the seeded schedules with their vehicles.
     */
    @Test fun m4SchedulesList() {
        // a fleet with an expired vehicle subscription shows the banner that opens the schedules
        driver.backend.state.getAsJsonArray("vehicles").first { it.asJsonObject["id"].asInt == 102 }.asJsonObject.addProperty("expired", true)
        driver.openFromMoreTab(string(R.string.landing_maintenance_title))
        driver.top.findViewById<View>(R.id.subscription_view_btn).performClick()
        driver.runUntilSettled()
        driver.screenshot(File("target/screenshots/m4-schedules.png"))
        assertTrue(driver.describe(), driver.shownTexts().containsAll(listOf("Oil and brakes", "Tyres", "KA01AB1234", "KA02CD5678")))
    }
}
