/*
 * Builds the list of tabs for a vehicle filter bar, with a count on each status tab. One pass over
 * VehicleFragmentDataManager's dataList tallies vehicles per status filter, and two awaited calls
 * supply the no-GPS list and the expired count. createTab both builds a tab and appends it to one
 * shared list, so the order of the calls sets the tab order. Status tabs appear only when
 * PREFS.isNotVehicleAsset() is false. When VehicleStateDataManager holds states, one tab per state
 * follows them.
 */
package app.vehicle.manager

import android.content.Context
import androidx.annotation.StringRes
import app.user.UserSession
import app.user.UserSession.PREFS
import app.alrovan.ActiveStatusSixFilter
import app.alrovan.ActiveStatusTenFilter
import app.alrovan.AwaitingDataStatusFilter
import app.alrovan.RunningStatusFilter
import app.alrovan.StoppedStatusFilter
import com.ixlevio.R
import com.ixlevio.common.manager.data.VehicleStateDataManager
import com.ixlevio.common.model.ActionableTab
import com.ixlevio.vehicle1.model.VehicleState

object VehicleUiProvider {
    /**
     * Computed once, when the object is first initialized, so getColumnCount does not reflect
     * later changes to the idle-state preference.
     */
    private val columnCount = if (UserSession.PREFS.isVehicleIdleStateEnabled()) 4 else 3

    /**
     * Builds a tab, appends it to filterUiItems, and returns the same instance so a caller can set
     * further fields. The Int subtitle is stored as its decimal string, so a count of 7 becomes
     * "7".
     */
    private fun createTab(
        context: Context,
        @StringRes nameResId: Int,
        id: Int,
        subtitle: Int,
        type: Byte,
        color: Int,
        filterUiItems: ArrayList<ActionableTab>
    ): ActionableTab {
        val actionableTab = ActionableTab()
        actionableTab.also {
            it.id = id
            it.name = context.getString(nameResId)
            it.type = type
            it.subTitle = subtitle.toString()
            it.color = color
        }.also { filterUiItems.add(it) }

        return actionableTab
    }

    /**
     * Suspends while the no-GPS list and the expired count are awaited, so it must be called from
     * a coroutine.
     */
    suspend fun getFilterUiItems(context: Context): ArrayList<ActionableTab> {

        val filters = RunningStatusFilter()
        val filters1 = StoppedStatusFilter()
        val filters2 = AwaitingDataStatusFilter()
        val filters3 = ActiveStatusSixFilter()
        val filters4 = ActiveStatusTenFilter()
        var allCount = 0
        var runningCount = 0
        var stoppedCount = 0
        var idleCount = 0
        var awaitingDataCount = 0
        var offlineStatusCount = 0

        // Null entries are skipped and not counted in allCount. Each filter is checked separately,
        // so a vehicle matching several filters counts toward each of them.
        VehicleFragmentDataManager.getInstance().dataList.forEach {
            if (it != null) {
                allCount++;
                if (filters.matches(it)) {
                    runningCount++
                }
                if (filters1.matches(it)) {
                    stoppedCount++
                }
                if (filters2.matches(it)) {
                    awaitingDataCount++
                }
                // ActiveStatusSixFilter matches feed the offline tab (id 10), and
                // ActiveStatusTenFilter matches feed the idle tab (id 0).
                if (filters3.matches(it)) {
                    offlineStatusCount++
                }
                if (filters4.matches(it)) {
                    idleCount++
                }
            }
        }

        val vehicleFragmentDataManager = VehicleFragmentDataManager.getInstance()
        // Both results are awaited, one after the other, before any tab is built; only the size of
        // the no-GPS list is used.
        val list = vehicleFragmentDataManager.getVehiclesWithNoGps().await()
        val expiredVehicleCount = vehicleFragmentDataManager.getExpiredVehiclesCount().await()


        val filterUiItems = ArrayList<ActionableTab>()

        // Always the first tab, and added whatever the asset preference; its count covers every
        // non-null vehicle.
        createTab(
            context,
            R.string.all_text,
            3,
            allCount,
            1,
            R.color.teal,
            filterUiItems
        )
        if (!PREFS.isNotVehicleAsset()) {
            createTab(
                context,
                R.string.running_text,
                4,
                runningCount,
                1,
                R.color.running_color,
                filterUiItems
            )
        }
        if (!PREFS.isNotVehicleAsset()) {
            createTab(
                context,
                R.string.stopped_text,
                5,
                stoppedCount,
                1,
                R.color.stopped_color,
                filterUiItems
            )
        }
        // The idle tab needs the same preference that makes columnCount 4 rather than 3.
        if (!PREFS.isNotVehicleAsset() && PREFS.isVehicleIdleStateEnabled()) {
            createTab(
                context,
                R.string.idle,
                0,
                idleCount,
                1,
                R.color.dark_red,
                filterUiItems
            )
        }
        if (!PREFS.isNotVehicleAsset()) {
            createTab(
                context,
                R.string.awaiting_data_text,
                6,
                awaitingDataCount,
                1,
                R.color.awaiting_data_color,
                filterUiItems
            )
        }
        if (!PREFS.isNotVehicleAsset()) {
            createTab(
                context,
                R.string.device_offline_text,
                10,
                offlineStatusCount,
                1,
                R.color.device_offline_color,
                filterUiItems
            )
        }

        // The expired and no-device tabs are added whatever the asset preference.
        createTab(
            context,
            R.string.expired_text,
            12,
            expiredVehicleCount,
            1,
            R.color.expired_color,
            filterUiItems
        )


        createTab(
            context,
            R.string.no_device_text,
            11,
            list.size,
            1,
            R.color.no_device_color,
            filterUiItems
        )


        // An empty state list returns the tabs built so far, with no state header and no state
        // tabs.
        val dataList: List<VehicleState> =
            VehicleStateDataManager.getInstance().getDataList().takeIf {
                !it.isEmpty()
            } ?: return filterUiItems

        // Header tab of type 2 with subtitle "0" and color 0; its size holds the number of states.
        // When this is skipped, the state tabs below are still added.
        if (!PREFS.isNotVehicleAsset()) {
            createTab(
                context,
                R.string.state,
                7,
                0,
                2,
                0,
                filterUiItems
            ).size = dataList.size
        }

        for (vehicleState: VehicleState in dataList) {
            val actionableTab = ActionableTab()
            val id = vehicleState.id
            // Fields are set only for a non-null id; the tab is added to the list either way.
            if (id != null) {
                actionableTab.let {
                    it.id = id
                    it.name = vehicleState.name
                    it.type = 3
                }
            }
            filterUiItems.add(actionableTab)
        }
        return filterUiItems
    }

    fun getColumnCount(): Int {
        return columnCount
    }


}
