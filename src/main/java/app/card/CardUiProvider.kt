/*
 * Builds the filter tabs shown above a card list from the prepaid and taltazo card data held by
 * two singleton managers. getFilterUiItems reads both lists and returns nothing when both are null
 * or empty. Otherwise it may add a prepaid tab, then either a single taltazo summary tab or a
 * total tab plus one tab per taltazo status, depending on the visibility flags on CardListFragment
 * and UserSession.PREFS. Every tab is built through createActionableTab, and tabs appear in the
 * order they are added.
 */
package app.card

import android.content.Context
import cardlist.CardListFragment
import app.user.UserSession
import com.ixlevio.R
import com.ixlevio.common.manager.data.TaltaZoDataManager
import com.ixlevio.common.manager.data.PrepaidCardDataManager
import com.ixlevio.common.model.ActionableTab

object CardUiProvider {

    /**
     * Context is used only to resolve tab labels. Example: with 3 prepaid and 5 taltazo cards,
     * both visible and prefs enabled, the result is [prepaid "3", taltazo id 4 "5"]. With prepaid
     * hidden, it is the six taltazo tabs with ids 10, 13, 15, 11, 12, 14.
     */
    suspend fun getFilterUiItems(
        context: Context
    ): ArrayList<ActionableTab> {
        val prepaidDataList = PrepaidCardDataManager.getInstance().getDataList()
        val taltazoDataList = TaltaZoDataManager.getInstance().dataList
        // Both lists must be null or empty to leave here, so data in either list is enough to go
        // on.
        if (prepaidDataList.isNullOrEmpty() && taltazoDataList.isNullOrEmpty()) {
            return arrayListOf()
        }
        val statusArray = arrayListOf<ActionableTab>()
        // The prepaid tab needs cards in the list, prepaid visible and prefs enabled; any one
        // failing drops it silently.
        if (prepaidDataList.size > 0) {
            if (CardListFragment.isPrepaidVisible() && UserSession.PREFS.isEnabled()) {
                statusArray.add(
                    createActionableTab(
                        id = 2,
                        name = context.getString(R.string.prepaid),
                        subTitle = prepaidDataList.size.toString()
                    )
                )
            }
        }

        if (taltazoDataList.size >= 0) {
            // The taltazo size is captured once and used both as the summary subtitle and to
            // decide whether the status breakdown is built.
            val totalTaltazoCards = taltazoDataList.size
            if (CardListFragment.isTaltazoVisible() && UserSession.PREFS.isEnabled()) {
                // With prepaid cards shown too, taltazo gets a single summary tab
                if (prepaidDataList.isNotEmpty() && CardListFragment.isPrepaidVisible()) {
                    statusArray.add(
                        createActionableTab(
                            id = 4,
                            name = context.getString(R.string.taltazo_text),
                            subTitle = totalTaltazoCards.toString()
                        )
                    )
                    // This early return means the per-status tabs never appear together with the
                    // prepaid tab.
                    return statusArray
                } else if (totalTaltazoCards != 0) {
                    // The total comes from allRequestedTaltazo rather than the list size, so it can
                    // differ from the taltazo count shown in the summary tab.
                    val totolTaltazoCount = TaltaZoDataManager.getInstance().allRequestedTaltazo()
                    // Each count is queried from the manager separately at call time, so the
                    // numbers reflect its state at this moment.
                    val noTaltazo = TaltaZoDataManager.getInstance().openTaltazoCount()
                    val taltazoApplied = TaltaZoDataManager.getInstance().appliedTaltazoCount()
                    val taltazoDispatched = TaltaZoDataManager.getInstance().dispatchedTaltazoCount()
                    val taltazoActive = TaltaZoDataManager.getInstance().activeTaltazoCount()
                    val taltazoRejected = TaltaZoDataManager.getInstance().rejectedTaltazoCount()

                    // List order is total, active, no taltazo, under verification, dispatched,
                    // rejected, while the ids run 10, 13, 15, 11, 12, 14, so position and id do
                    // not match.
                    statusArray.add(
                        createActionableTab(
                            id = 10,
                            name = context.getString(R.string.taltazo_text),
                            subTitle = totolTaltazoCount.toString(),
                            color = R.color.black_alpha_50
                        )
                    )
                    statusArray.add(
                        createActionableTab(
                            id = 13,
                            name = context.getString(R.string.active),
                            subTitle = taltazoActive.toString(),
                            color = R.color.running_color
                        )
                    )
                    statusArray.add(
                        createActionableTab(
                            id = 15,
                            name = context.getString(R.string.no_taltazo),
                            subTitle = noTaltazo.toString(),
                            color = R.color.no_taltazo_grey
                        )
                    )
                    statusArray.add(
                        createActionableTab(
                            id = 11,
                            name = context.getString(R.string.under_verification),
                            subTitle = taltazoApplied.toString(),
                            color = R.color.awaiting_data_color
                        )
                    )
                    statusArray.add(
                        createActionableTab(
                            id = 12,
                            name = context.getString(R.string.dispatched),
                            subTitle = taltazoDispatched.toString(),
                            color = R.color.dull_orange_two
                        )
                    )
                    statusArray.add(
                        createActionableTab(
                            id = 14,
                            name = context.getString(R.string.rejected),
                            subTitle = taltazoRejected.toString(),
                            color = R.color.device_offline_color
                        )
                    )
                }
            }
        }

        // This can still be empty with data present, for example when taltazo has cards but both
        // visibility flags are false.
        return statusArray
    }

    /**
     * Type is fixed at 1, and color stays 0 unless passed, as with the prepaid and summary tabs.
     */
    private fun createActionableTab(
        id: Int,
        name: String,
        subTitle: String,
        color: Int = 0
    ): ActionableTab {
        val tabItem = ActionableTab()
        tabItem.id = id
        tabItem.name = name
        tabItem.type = 1
        tabItem.subTitle = subTitle
        tabItem.color = color
        return tabItem
    }
}
