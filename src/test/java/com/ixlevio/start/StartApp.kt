/*
 * Runs the app once from its launcher with native graphics and waits until a screen has stayed put
 * for the settle period. It then prints the activity, its fragments and its texts, and writes a
 * screenshot.
 */
package com.ixlevio.start

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (`mvn -B test -Dtest=StartApp`; the plain test run leaves it out): starts the
 * backend stand-in and the app from its launcher, lets it run until a screen stays, then prints that screen and
 * writes target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val driver = AppDriver()
        // The finally block stops the driver even if a wait or the screenshot throws, so the
        // backend is always shut down.
        try {
            driver.launch(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
            driver.runUntilSettled()
            println(driver.describe())
            // The relative path resolves against the directory the test runs from.
            println("screenshot: " + driver.screenshot(File("target/screenshots/start.png")).absolutePath)
        } finally {
            driver.stop()
        }
    }
}
