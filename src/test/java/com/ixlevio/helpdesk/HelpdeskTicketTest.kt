package com.ixlevio.helpdesk

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ixlevio.R
import com.ixlevio.newNavigation.landing.V3LandingNavigationActivity
import com.ixlevio.start.AppDriver
import com.ixlevio.helpdesk.SecondaryTabsTest.Companion.all
import com.ixlevio.helpdesk.SecondaryTabsTest.Companion.openFromMoreTab
import com.ixlevio.helpdesk.SecondaryTabsTest.Companion.shown
import com.ixlevio.helpdesk.SecondaryTabsTest.Companion.texts
import landing.viewmodel.V3LandingNavigationActivityViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.ixlevio.common.newWidgets.LocoEditTextView
import com.ixlevio.common.newWidgets.LocoDualHorizontalButtons
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Helpdesk H2's error path: a ticket without a category, from the landing's More tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HelpdeskTicketTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    @Test
    fun ticketWithoutCategoryRefused() {
        // H2, error path: a new ticket needs a category; without one the form says so and nothing is sent
        driver = AppDriver()
        val landing = driver.loginAsSeededUser()
        openFromMoreTab(driver, landing, "helpdesk_tab")
        driver.runUntil { texts(it).contains("Truck not updating") }
        landing.findViewById<View>(R.id.create_ticket_button).performClick()
        driver.runUntil { shown(it).any { f -> f is com.ixlevio.helpdesk.fragment.SupportTicketFragment } }
        driver.runUntilSettled(10, 2)
        driver.screenshot(File("target/screenshots/helpdesk-new.png"))
        landing.findViewById<LocoEditTextView>(R.id.et_issue_title).text = "Fuel sensor missing"
        landing.findViewById<LocoEditTextView>(R.id.et_issue_description).text = "No fuel level since Monday"
        landing.findViewById<LocoDualHorizontalButtons>(R.id.bottom_button_bar).primaryButton.performClick()
        driver.runUntil(2)
        assertEquals(landing.getString(R.string.please_select_issue_category), landing.findViewById<LocoEditTextView>(R.id.dd_issue_category).error)
        assertEquals(2, driver.backend.state.getAsJsonArray("helpdesk_tickets").size())
    }
}
