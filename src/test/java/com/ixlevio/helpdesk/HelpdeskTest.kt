package com.ixlevio.helpdesk

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlevio.R
import com.ixlevio.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
    fun ticketsListedAndOpened() {
        // H1: the user's tickets, newest first
        driver = AppDriver()
        val landing = driver.openFromMoreTab("Helpdesk")
        driver.runUntil { driver.shownTexts().contains("Truck not updating") }
        assertTrue(driver.describe(), driver.shownTexts().containsAll(listOf("Truck not updating", "Invoice copy")))
        // H1: each tab's count of the user's tickets: All, Resolved, Pending, In progress
        val counts = { driver.views(landing.findViewById(R.id.ll_filters)).filter { it.id == R.id.description_text && it.isShown }.map { (it as TextView).text.toString() } }
        // H1: each ticket listed once, as many rows as the All tab counts
        val list = landing.findViewById<RecyclerView>(R.id.support_ticket_list_rv)
        driver.runUntil(60) { counts() == listOf("2", "1", "1", "0") && list.adapter?.itemCount == 2 }
        driver.screenshot(File("target/screenshots/helpdesk-list.png"))
        assertEquals(driver.describe(), listOf("2", "1", "1", "0"), counts())
        assertEquals(driver.describe(), 2, list.adapter?.itemCount)

        // H3: a ticket's details, with its resolution
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        driver.runUntil { driver.shownTexts().contains("Invoice sent by email") }
        driver.screenshot(File("target/screenshots/helpdesk-detail.png"))
        assertTrue(driver.describe(), driver.shownTexts().containsAll(listOf("Need last month's invoice", "Invoice sent by email")))
    }
}
