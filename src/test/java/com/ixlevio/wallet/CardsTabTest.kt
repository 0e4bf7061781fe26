package com.ixlevio.wallet

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ixlevio.R
import com.ixlevio.detailpages.DetailPageActivity
import com.ixlevio.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The cards tab and the detail pages it opens (W1–W4, T1, T2), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CardsTabTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    private fun openCardsTab(): android.app.Activity {
        val landing = driver.loginAsSeededUser()
        landing.navigateToTabByKey("cards_tab")
        return driver.runUntil { Screen.texts(it).contains("₹ 1,500") }
    }

    private fun selectListTab(activity: android.app.Activity, title: String) {
        val tabs = Screen.views(activity.findViewById(R.id.fragment_container)).filterIsInstance<TabLayout>().first()
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == title }.select()
    }

    /**
     * W1 + T1 + T10: prepaid cards with balance and vehicle, then the taltazo list with each tag's state, last toll
     * and the banner; T2: a taltazo's detail, block and unblock. One method: the app's singletons outlive a test
     * method, so each class logs in once.
     */
    @Test
    fun w1_t1_t10_t2_cardsTabAndTaltazoDetail() {
        // a new card, not yet used, listed last: the cards show most recently used first
        val cards = driver.backend.state.getAsJsonArray("prepaid_cards")
        cards.add(cards[1])
        cards.set(1, cards[1].asJsonObject.deepCopy().apply { addProperty("id", 303); addProperty("balance", 300.0); remove("last_transaction_ts") })
        val landing = openCardsTab()
        val texts = Screen.texts(landing)
        assertTrue(texts.toString(), texts.containsAll(listOf("₹ 1,500", "₹ 800", "KA01AB1234", "No vehicle")))
        assertEquals(listOf("₹ 1,500", "₹ 800", "₹ 300"), texts.filter { it in listOf("₹ 1,500", "₹ 800", "₹ 300") })
        selectListTab(landing, "Taltazo")
        driver.runUntil { Screen.texts(it).contains("607469-001-1001") }
        driver.screenshot(File("target/screenshots/w1_t1_taltazo_list.png"))
        val tags = Screen.texts(landing)
        // the active tag's last toll (plaza and amount), the dispatched tag's state and its confirm button
        assertTrue(tags.toString(), tags.containsAll(listOf("607469-001-1001", "₹ 85", "607469-001-1002", "Dispatched", "Confirm receipt")))
        assertTrue(tags.toString(), tags.any { it.endsWith("Attibele Toll Plaza") })
        // T10: the stand-in's taltazo banner campaign rides in the list
        val list = Screen.views(landing.findViewById(R.id.fragment_container)).filterIsInstance<RecyclerView>().first { it.isShown }
        assertTrue(Screen.views(list).any { it.id == R.id.iv_banner_image })

        // T2: the active tag's detail shows its tolls; block is confirmed in a dialog and saved, then unblocked
        driver.runUntil { Screen.find(it, "607469-001-1001") != null }
        Screen.tap(landing, "607469-001-1001")
        val detail = driver.runUntil { it is DetailPageActivity && Screen.find(it, "Block taltazo") != null }
        assertTrue(Screen.texts(detail).containsAll(listOf("Attibele Toll Plaza", "Electronic City Toll")))
        Screen.tap(detail, "Block taltazo")
        driver.runUntil { Screen.find(it, "Confirm") != null }
        driver.screenshot(File("target/screenshots/t2_block_confirm.png"))
        Screen.tap(detail, "Confirm")
        driver.runUntil { Screen.find(it, "Unblock taltazo") != null }
        assertTrue(tag("1001")["user_blocked"].asBoolean)
        Screen.tap(detail, "Unblock taltazo")
        driver.runUntil { Screen.find(it, "Confirm") != null }
        Screen.tap(detail, "Confirm")
        driver.runUntil { Screen.find(it, "Block taltazo") != null }
        assertEquals(false, tag("1001")["user_blocked"].asBoolean)
    }

    private fun tag(id: String) = synchronized(driver.backend) {
        driver.backend.state.getAsJsonArray("taltazos").map { it.asJsonObject }.first { it["id"].asString == id }
    }
}
