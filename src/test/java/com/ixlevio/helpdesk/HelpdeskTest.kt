/*
 * Opens Helpdesk from the landing's More tab and checks its ticket list against the data held in
 * the test backend's state. The filter-tab counts and the adapter's item count are read through
 * lambdas, so each wait reads the live views again. A ticket is then added straight to the backend
 * state, and only a refresh brings it in; the refresh is done by calling the SwipeRefreshLayout's
 * private listener, as a pull gesture would. Finally a row opens the ticket's details, and two
 * back presses walk back to the list and then to the landing's tabs.
 */
package com.ixlevio.helpdesk

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.ixlevio.R
import com.ixlevio.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Helpdesk H1 (tickets listed, pulled to refresh) and H3 (a ticket opened, back to the list), reached from the landing's More tab. */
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
        // The counts are read in tab order from the filter bar, and only shown description texts
        // count, so they compare by position with All, Resolved, Pending, In progress. With two
        // seeded tickets, All reads 2 and the adapter has 2 rows, and 1 plus 1 plus 0 across the
        // other tabs also gives 2.
        driver.runUntil(60) { counts() == listOf("2", "1", "1", "0") && list.adapter?.itemCount == 2 }
        driver.screenshot(File("target/screenshots/helpdesk-list.png"))
        assertEquals(driver.describe(), listOf("2", "1", "1", "0"), counts())
        assertEquals(driver.describe(), 2, list.adapter?.itemCount)

        // H1: a ticket raised elsewhere (another device) is listed after a pull to refresh, and the spinner stops
        driver.backend.state.getAsJsonArray("helpdesk_tickets").add(JsonParser.parseString(
            "{\"id\": 503, \"user_id\": 1, \"ticket_number\": \"TKT-503\", \"title\": \"Trailer lights flicker\", \"description\": \"Since the rain\", " +
                "\"category_id\": 3, \"vehicle_id\": null, \"status\": 0, \"resolution\": null, \"created_at\": 1765600000, \"updated_at\": 1765600000, \"attachments\": []}"))
        // The added ticket lives only in the backend state, so only a refresh that asks the
        // backend again can list it. The refresh layout is found by walking up from the list
        // through its parents.
        val swipe = generateSequence<View>(list) { it.parent as? View }.filterIsInstance<SwipeRefreshLayout>().first()
        // The layout has no public getter for its listener, so the listener is read by reflection.
        // Calling onRefresh directly takes the place of the drag.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        // Set first, as a real pull does, so the later check that it turned false shows that the
        // screen ended the refresh.
        swipe.isRefreshing = true
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        driver.runUntil(60) { list.adapter?.itemCount == 3 && driver.shownTexts().containsAll(listOf("Trailer lights flicker", "Truck not updating", "Invoice copy")) && !swipe.isRefreshing }
        assertTrue(driver.describe(), driver.shownTexts().containsAll(listOf("Trailer lights flicker", "Truck not updating", "Invoice copy")))
        assertEquals(3, list.adapter?.itemCount)
        assertFalse(swipe.isRefreshing)

        // H3: a ticket's details, with its resolution
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Row 2 is the last of the three rows. The details expected here are those of the seeded
        // invoice ticket, including its resolution.
        driver.runUntil { driver.shownTexts().contains("Invoice sent by email") }
        driver.screenshot(File("target/screenshots/helpdesk-detail.png"))
        assertTrue(driver.describe(), driver.shownTexts().containsAll(listOf("Need last month's invoice", "Invoice sent by email")))

        // the back key goes from the details to the ticket list, then closes Helpdesk and brings the tabs back
        val tabBar = { landing.findViewById<TabLayout?>(R.id.landing_primary_tab_layout) }
        // The tab bar is looked up on each call because it is absent from the hierarchy while
        // Helpdesk is open, which gives null.
        landing.onBackPressed()
        driver.runUntil(60) { driver.shownTexts().containsAll(listOf("Trailer lights flicker", "Invoice copy")) && tabBar() == null }
        assertTrue(driver.describe(), driver.shownTexts().containsAll(listOf("Trailer lights flicker", "Invoice copy")))
        assertEquals(null, tabBar())
        // The second back, from the list, must close Helpdesk but must not finish the landing
        // activity.
        landing.onBackPressed()
        driver.runUntil(60) { tabBar()?.isShown == true }
        assertTrue(driver.describe(), !landing.isFinishing && tabBar()?.isShown == true)
    }
}
