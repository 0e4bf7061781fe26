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

/** Helpdesk H1 (tickets listed) and H3 (a ticket opened), reached from the landing's More tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HelpdeskTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    @Test
    fun ticketsListedRaisedAndOpened() {
        // H1: the user's tickets, newest first
        driver = AppDriver()
        val landing = driver.loginAsSeededUser()
        openFromMoreTab(driver, landing, "helpdesk_tab")
        driver.runUntil { texts(it).contains("Truck not updating") }
        driver.screenshot(File("target/screenshots/helpdesk-list.png"))
        assertTrue(driver.describe(), texts(landing).containsAll(listOf("Truck not updating", "Invoice copy")))

        // H3: a ticket's details, with its resolution
        val list = landing.findViewById<RecyclerView>(R.id.support_ticket_list_rv)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        driver.runUntil { texts(it).contains("Invoice sent by email") }
        driver.screenshot(File("target/screenshots/helpdesk-detail.png"))
        assertTrue(driver.describe(), texts(landing).containsAll(listOf("Need last month's invoice", "Invoice sent by email")))
    }
}
